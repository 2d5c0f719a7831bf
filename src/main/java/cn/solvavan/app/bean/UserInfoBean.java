/*
 * Carries a user's identity-check data on top of BaseBean: audit status, name, ID card number and
 * the image URLs for the ID card and driving licence. Every value is a string and is stored
 * exactly as set, reading null until a setter is called.
 */
package cn.solvavan.app.bean;

public class UserInfoBean extends BaseBean{

    /**
     * The status is a string code rather than an int, so callers compare it with "0", "1" or "2",
     * not with numbers.
     */
    private String auditStatus;    //认证状态 0：未审核； 1：通过； 2：未通过";
    private String name;    //姓名";
    private String idCardNo;    //身份证号码";
    private String idCardImg;    //身份证照片url";
    private String driverLicenseImg;    //驾驶证照片url";

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardNo() {
        return idCardNo;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }

    public String getIdCardImg() {
        return idCardImg;
    }

    public void setIdCardImg(String idCardImg) {
        this.idCardImg = idCardImg;
    }

    public String getDriverLicenseImg() {
        return driverLicenseImg;
    }

    public void setDriverLicenseImg(String driverLicenseImg) {
        this.driverLicenseImg = driverLicenseImg;
    }
}
