/*
 * Member info response model: code and message plus a DataEntity with much the same member fields
 * as LoginedBean, and in addition memberType and strViceRemainMoney. Most values are Strings, but
 * memberType and isCompany are ints, so when never set they read as 0 and a caller cannot tell an
 * absent value from 0. Both classes implement Serializable, so the whole response can go through
 * Java object serialization.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class MemberUserInfoBean implements Serializable {

    private String code;
    private String message;
    private DataEntity data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity implements Serializable {


        private String id;
        /**
         * The field is userName here, whereas LoginedBean stores username; getUserName/setUserName
         * look the same on both.
         */
        private String userName;
        private String name;
        private String invitationcode;
        /**
         * A primitive int has no null state, so an unset memberType reads as 0.
         */
        private int memberType;
        private String imgpath;
        private String messagesize;
        private String couponsize;
        private String integrate;
        private String emissions;
        private String remainmoney;

        private String mobile;
        private String auditstatus;
        private String totalRentHours;
        private String fuel;
        private String identityapprove;
        /**
         * isCompany is an int here, read and written through getIsCompany/setIsCompany.
         * LoginedBean keeps the same field as a String behind getIsEnterprise, so converting
         * between the two means parsing, for example "1" to 1.
         */
        private int isCompany;
        private String companyName;

        /**
         * strViceRemainMoney is a String money value of its own next to remainmoney, with
         * accessors under its field name.
         */
        private String strViceRemainMoney;

        public String getStrViceRemainMoney() {
            return strViceRemainMoney;
        }

        public void setStrViceRemainMoney(String strViceRemainMoney) {
            this.strViceRemainMoney = strViceRemainMoney;
        }

        public int getMemberType() {
            return memberType;
        }

        public void setMemberType(int memberType) {
            this.memberType = memberType;
        }

        public String getIdentityApprove() {
            return identityapprove;
        }

        public void setIdentityApprove(String identityapprove) {
            this.identityapprove = identityapprove;
        }

        /**
         * Several setters write fields of another name: setNickName writes name, setInvitationCode
         * invitationcode, setImgPath imgpath, setMesssize messagesize, setRemainMoney remainmoney,
         * and setAuditStatus auditstatus.
         */
        public void setId(String id) {
            this.id = id;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setNickName(String nickName) {
            this.name = nickName;
        }

        public void setInvitationCode(String invitationCode) {
            this.invitationcode = invitationCode;
        }

        public void setImgPath(String imgPath) {
            this.imgpath = imgPath;
        }

        public void setMesssize(String messsize) {
            this.messagesize = messsize;
        }

        public void setCouponsize(String couponsize) {
            this.couponsize = couponsize;
        }

        public void setIntegrate(String integrate) {
            this.integrate = integrate;
        }

        public void setEmissions(String emissions) {
            this.emissions = emissions;
        }

        public void setRemainMoney(String remainMoney) {
            this.remainmoney = remainMoney;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditstatus = auditStatus;
        }

        public void setTotalRentHours(String totalRentHours) {
            this.totalRentHours = totalRentHours;
        }

        public void setFuel(String fuel) {
            this.fuel = fuel;
        }

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getNickName() {
            return name;
        }

        public String getInvitationCode() {
            return invitationcode;
        }

        public String getImgPath() {
            return imgpath;
        }

        public String getMesssize() {
            return messagesize;
        }

        public String getCouponsize() {
            return couponsize;
        }

        public String getIntegrate() {
            return integrate;
        }

        public String getEmissions() {
            return emissions;
        }

        public String getRemainMoney() {
            return remainmoney;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAuditStatus() {
            return auditstatus;
        }

        public String getTotalRentHours() {
            return totalRentHours;
        }

        public String getFuel() {
            return fuel;
        }


        public int getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(int isCompany) {
            this.isCompany = isCompany;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
