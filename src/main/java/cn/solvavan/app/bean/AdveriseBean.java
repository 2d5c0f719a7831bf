/*
 * Holds the advert answer: a data object with a list of adverts, each with an image path, a
 * caption and a link. Because it extends BaseBean, the answer's code and message come with it.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the advert list: the adverts of the asked kind (imagesType).
 */
public class AdveriseBean extends BaseBean {
    /**
     * Null until set, so a caller reaching the list through getData must handle a missing data
     * object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One advert: its image, caption and the page it links to.
         */
        public static class ListBean implements Serializable {
            private String imagesPath;
            private String imagesCaption;
            /**
             * The advert's link target, kept as a plain string separate from the image path.
             */
            private String imglink;

            public String getImagesPath() {
                return imagesPath;
            }

            public void setImagesPath(String imagesPath) {
                this.imagesPath = imagesPath;
            }

            public String getImagesCaption() {
                return imagesCaption;
            }

            public void setImagesCaption(String imagesCaption) {
                this.imagesCaption = imagesCaption;
            }

            public String getImglink() {
                return imglink;
            }

            public void setImglink(String imglink) {
                this.imglink = imglink;
            }
        }
    }
}
