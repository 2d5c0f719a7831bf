/*
 * Response model for one order-creation step: code and message at the top, plus a DataEntity.
 * DataEntity holds the car's goods id, category, number, prices, the xuhang and dianliang values,
 * address, enterprise and event flags, send-car and insurance options, image and distance. Both
 * classes implement Serializable, so the response and its data go through Java object
 * serialization as one graph. Every field is a String, and each getter returns the value as set,
 * or null if it was never set.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field then makes earlier serialized forms fail to read with InvalidClassException.
 */
public class CreateNewOrderOneBean implements Serializable {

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

    /**
     * DataEntity must stay Serializable because the outer object holds it in a field; a
     * non-serializable value there makes writeObject throw NotSerializableException.
     */
    public static class DataEntity implements Serializable {

        private String goodsId;
        private String categoryName;
        private String carNum;
        /**
         * Prices are Strings such as "12.5". Turning them into numbers is the caller's job, and
         * Double.parseDouble throws NullPointerException on null and NumberFormatException on an
         * empty string.
         */
        private String price;
        private String introduction;
        private String xuhang;
        private String dianliang;
        private String carAddress;
        /**
         * isEnterprise, isOpenEvent and sendCarService are String flags; they hold whatever the
         * response carries, and nothing here checks them.
         */
        private String isEnterprise;
        private String sendCarService;
        private String sendCarPrice;
        private String nondeductiblePrice;
        private String driverInsurance;
        private String driverInsurancePrice;
        private String categoryImg;
        private String distance;
        private String eventName;
        private String isOpenEvent;
        private String enterpriseName;
        private String weekendPrice;

        public String getWeekendPrice() {
            return weekendPrice;
        }

        public void setWeekendPrice(String weekendPrice) {
            this.weekendPrice = weekendPrice;
        }

        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        public String getIsOpenEvent() {
            return isOpenEvent;
        }

        public void setIsOpenEvent(String isOpenEvent) {
            this.isOpenEvent = isOpenEvent;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getCategoryImg() {
            return categoryImg;
        }

        public void setCategoryImg(String categoryImg) {
            this.categoryImg = categoryImg;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * These setters and the getters below sit in separate blocks but pair one-to-one with
         * fields of the same name.
         */
        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public void setXuhang(String xuhang) {
            this.xuhang = xuhang;
        }

        public void setDianliang(String dianliang) {
            this.dianliang = dianliang;
        }

        public void setCarAddress(String carAddress) {
            this.carAddress = carAddress;
        }

        public void setIsEnterprise(String isEnterprise) {
            this.isEnterprise = isEnterprise;
        }

        public void setSendCarService(String sendCarService) {
            this.sendCarService = sendCarService;
        }

        public void setSendCarPrice(String sendCarPrice) {
            this.sendCarPrice = sendCarPrice;
        }

        public void setNondeductiblePrice(String nondeductiblePrice) {
            this.nondeductiblePrice = nondeductiblePrice;
        }

        public void setDriverInsurance(String driverInsurance) {
            this.driverInsurance = driverInsurance;
        }

        public void setDriverInsurancePrice(String driverInsurancePrice) {
            this.driverInsurancePrice = driverInsurancePrice;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getPrice() {
            return price;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getXuhang() {
            return xuhang;
        }

        public String getDianliang() {
            return dianliang;
        }

        public String getCarAddress() {
            return carAddress;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getSendCarService() {
            return sendCarService;
        }

        public String getSendCarPrice() {
            return sendCarPrice;
        }

        public String getNondeductiblePrice() {
            return nondeductiblePrice;
        }

        public String getDriverInsurance() {
            return driverInsurance;
        }

        public String getDriverInsurancePrice() {
            return driverInsurancePrice;
        }
    }
}
