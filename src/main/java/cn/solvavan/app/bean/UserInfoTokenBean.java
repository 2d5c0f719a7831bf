/*
 * Wraps the user's details. DataEntity extends UserInfoBean and adds the identity check state and
 * the identity card picture address.
 */
package cn.solvavan.app.bean;

/**
 * Answer to the identity details of the user.
 */
public class UserInfoTokenBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity extends UserInfoBean {
        /** "0": not verified, "1": verified, "2": to verify again, "3": being checked. */
        private String identityApprove;
        private String identityCardUrl;

        public String getIdentityApprove() {
            return identityApprove;
        }

        /**
         * Any String is taken, because nothing here limits the value to "0" through "3". Compare
         * with equals, so that a null value matches none of the codes.
         */
        public void setIdentityApprove(String identityApprove) {
            this.identityApprove = identityApprove;
        }

        public String getIdentityCardUrl() {
            return identityCardUrl;
        }

        public void setIdentityCardUrl(String identityCardUrl) {
            this.identityCardUrl = identityCardUrl;
        }
    }
}
