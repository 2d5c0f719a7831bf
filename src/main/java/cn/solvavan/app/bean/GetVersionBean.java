/*
 * Holds the reply about the offered app version. GetVersionBean carries the common fields from
 * BaseBean and wraps one DataBean with the version's code, name, notes, force flag and package
 * path.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * The newest version of the app that the server offers.
 */
public class GetVersionBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All fields are Strings, versionCode included. Parse it before any numeric comparison with
     * the installed version. A field that is never set stays null.
     */
    public static class DataBean implements Serializable {
        private String versionCode;
        private String versionName;
        /** "1": the update must be taken. */
        private String isForced;
        private String instruction;
        /** Where the new version's package is, relative to the backend's base address. */
        private String url;

        public String getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getIsForced() {
            return isForced;
        }

        public void setIsForced(String isForced) {
            this.isForced = isForced;
        }

        public String getInstruction() {
            return instruction;
        }

        public void setInstruction(String instruction) {
            this.instruction = instruction;
        }

        /**
         * Getter only. No method here assigns url, so it keeps whatever value the object was
         * filled with, or null on a new instance.
         */
        public String getUrl() {
            return url;
        }
    }
}
