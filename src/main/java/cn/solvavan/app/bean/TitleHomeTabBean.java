/*
 * Serializable holder for how one home-screen tab is drawn: a title, an image URL, and int values
 * for the selected and unselected icon and title colour. The bean only stores what callers set and
 * holds no selected flag of its own, so whatever draws the tab decides which of the selected or
 * unselected fields to use.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class TitleHomeTabBean implements Serializable {

    /**
     * Tab 标题
     */
    private String title;
    /**
     * Tab 图标
     */
    private int imageSelected;


    /**
     * Icon location as a string, kept beside the int icon fields; nothing in this bean decides
     * which of the two a tab uses.
     */
    private String imageUrl;

    /**
     * Tab 图标
     */
    private int unImageSelected;
    /**
     * Tab字体颜色 颜色
     */
    private int titleColorSelected;
    /**
     * Tab 字体颜色(默认)
     */
    private int unTitleColorSelected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getImageSelected() {
        return imageSelected;
    }

    public void setImageSelected(int imageSelected) {
        this.imageSelected = imageSelected;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getUnImageSelected() {
        return unImageSelected;
    }

    public void setUnImageSelected(int unImageSelected) {
        this.unImageSelected = unImageSelected;
    }

    public int getTitleColorSelected() {
        return titleColorSelected;
    }

    public void setTitleColorSelected(int titleColorSelected) {
        this.titleColorSelected = titleColorSelected;
    }

    /**
     * Int fields that were never set read as 0, so a tab whose colours were not filled in returns
     * 0 for both the selected and unselected colour.
     */
    public int getUnTitleColorSelected() {
        return unTitleColorSelected;
    }

    public void setUnTitleColorSelected(int unTitleColorSelected) {
        this.unTitleColorSelected = unTitleColorSelected;
    }
}
