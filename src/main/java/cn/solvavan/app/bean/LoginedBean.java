/*
 * Login response model: code and message plus a DataBean describing the member. DataBean holds the
 * id, names, invitation code, image path, message and coupon counts, integrate, emissions,
 * balance, mobile, audit and identity status, rent hours, fuel and company details. All values are
 * Strings, and both classes implement Serializable, so the logged-in data passes through Java
 * serialization as one object.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class LoginedBean implements Serializable {
    private String code;

    private String message;
    private DataBean data;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Accessor names often differ from field names. getUserName uses username, getNickName name,
     * getInvitationCode invitationcode, getImgPath imgpath, getMesssize messagesize,
     * getRemainMoney remainmoney, getAuditStatus auditstatus, and getIdentityApprove
     * identityapprove. A mapper working by field name sees the lowercase keys, while Java callers
     * see the accessor names.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String username;

        private String name;
        private String invitationcode;
        private String imgpath;
        /**
         * messagesize and couponsize hold counts as text such as "3"; Integer.parseInt is needed
         * before any arithmetic and fails on null or "".
         */
        private String messagesize;

        private String couponsize;
        private String integrate;
        private String emissions;
        /**
         * remainmoney is a money amount kept as text, so no rounding happens here; parsing it is
         * left to callers.
         */
        private String remainmoney;

        private String mobile;
        private String auditstatus;
        private String totalRentHours;
        private String fuel;
        private String identityapprove;
        /**
         * isCompany and companyName are exposed as getIsEnterprise/setIsEnterprise and
         * getEnterpriseName/setEnterpriseName. The field is a String here, unlike the int
         * isCompany in MemberUserInfoBean.
         */
        private String isCompany;
        private String companyName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUserName() {
            return username;
        }

        public void setUserName(String userName) {
            this.username = userName;
        }

        public String getNickName() {
            return name;
        }

        public void setNickName(String nickName) {
            this.name = nickName;
        }

        public String getInvitationCode() {
            return invitationcode;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationcode = invitationCode;
        }

        public String getImgPath() {
            return imgpath;
        }

        public void setImgPath(String imgPath) {
            this.imgpath = imgPath;
        }

        public String getMesssize() {
            return messagesize;
        }

        public void setMesssize(String msgSize) {
            this.messagesize = msgSize;
        }

        public String getCouponsize() {
            return couponsize;
        }

        public void setCouponsize(String couponsize) {
            this.couponsize = couponsize;
        }

        public String getIntegrate() {
            return integrate;
        }

        public void setIntegrate(String integrate) {
            this.integrate = integrate;
        }

        public String getEmissions() {
            return emissions;
        }

        public void setEmissions(String emissions) {
            this.emissions = emissions;
        }

        public String getRemainMoney() {
            return remainmoney;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainmoney = remainMoney;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAuditStatus() {
            return auditstatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditstatus = auditStatus;
        }

        public String getTotalRentHours() {
            return totalRentHours;
        }

        public void setTotalRentHours(String totalRentHours) {
            this.totalRentHours = totalRentHours;
        }

        public String getFuel() {
            return fuel;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public String getIdentityApprove() {
            return identityapprove;
        }

        public void setIdentityApprove(String identityApprove) {
            this.identityapprove = identityApprove;
        }

        public String getIsEnterprise() {
            return isCompany;
        }

        public void setIsEnterprise(String isEnterprise) {
            this.isCompany = isEnterprise;
        }

        public String getEnterpriseName() {
            return companyName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.companyName = enterpriseName;
        }

    }

}
