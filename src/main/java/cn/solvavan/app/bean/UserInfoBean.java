package cn.solvavan.app.bean;

public class UserInfoBean extends BaseBean{

    private String auditStatus;    //认证状态 0：未审核； 1：通过； 2：未通过";
    private String name;    //姓名";
    private String idCardNo;    //身份证号码";
    private String idCardImg;    //身份证照片url";
    private String driverLicenseImg;    //驾驶证照片url";
}
