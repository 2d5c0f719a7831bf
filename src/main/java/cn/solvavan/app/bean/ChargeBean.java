package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * A pay channel in the pay list: its icon and name.
 */
public class ChargeBean implements Serializable {
    /** Drawable resource of the channel. */
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
