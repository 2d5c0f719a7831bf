package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to an image upload: where the server keeps the image.
 */
public class UploaderImageBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** Path under the base address. */
        private String relativePath;

        public String getRelativePath() {
            return relativePath;
        }

        public void setRelativePath(String relativePath) {
            this.relativePath = relativePath;
        }
    }
}
