/*
 * Holds the answer listing the cars that can be rented: a data object with a list of cars. Each
 * car carries its identity, charge level, position, parking place, prices, promotion window,
 * discounts and two lists of extras. Both lists of extras use the one ServiceEnty type, for
 * compulsory insurances and optional services alike. Nearly every value is a string, so whoever
 * reads prices or coordinates must parse them, while the two discounts are ints. Code and message
 * come from BaseBean.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the cars that can be rented now, with prices, position and insurances.
 */
public class GetCanCarListBean extends BaseBean {
    /**
     * Null until set; the car list sits under it, not on the answer itself.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Stays null until set, so a missing list and an empty list are separate cases for a caller.
     */
    public static class DataBean implements Serializable {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A car that can be rented.
         */
        public static class ListBean implements Serializable {
            private String id;
            private String categoryName;
            private String carNum;
            private String carColor;
            private String carLife;
            private String dianliang;
            /**
             * Latitude and longitude are strings. Turning them into a map point needs
             * Double.parseDouble, which throws on null or on text that is not a number.
             */
            private String latitude;
            private String longitude;
            private String branchName;
            private String parkinglotName;
            private String vehiclePositionImgUrl;
            /**
             * Per-minute and per-kilometre prices as strings; the two int discounts below scale
             * them.
             */
            private String minutePrice;
            private String kmsPrice;
            /**
             * Day and night rent prices, strings like the others, with no discount field of their
             * own.
             */
            private String dayRentPrice;
            private String nightRentPrice;
            /** "1": a promotion runs on this car. */
            private String isOpenEvent;
            /**
             * The name, start and end of the promotion go with isOpenEvent equal to "1".
             * isOpenEvent is a string here, unlike the int field of the same name in
             * GetMapCarListBean, so compare it as "1".equals(...), which also avoids a null
             * dereference.
             */
            private String eventName;
            private String effectStartTime;
            private String effectEndTime;
            /** Percent of the minute price that is paid; 100 is full price. */
            private int minuteDiscount;
            /** Percent of the mileage price that is paid; 100 is full price. */
            private int mileageDiscount;
            /** Compulsory insurances. */
            private List<ServiceEnty> insuranceList;
            /** Optional services. */
            private List<ServiceEnty> serviceList;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * The category name is also the card title in CarTimeAdapter, which uses carNum as the
             * subtitle.
             */
            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCarNum() {
                return carNum;
            }

            public void setCarNum(String carNum) {
                this.carNum = carNum;
            }

            public String getCarColor() {
                return carColor;
            }

            public void setCarColor(String carColor) {
                this.carColor = carColor;
            }

            public String getCarLife() {
                return carLife;
            }

            public void setCarLife(String carLife) {
                this.carLife = carLife;
            }

            public String getDianliang() {
                return dianliang;
            }

            public void setDianliang(String dianliang) {
                this.dianliang = dianliang;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getBranchName() {
                return branchName;
            }

            public void setBranchName(String branchName) {
                this.branchName = branchName;
            }

            public String getParkinglotName() {
                return parkinglotName;
            }

            public void setParkinglotName(String parkinglotName) {
                this.parkinglotName = parkinglotName;
            }

            public String getVehiclePositionImgUrl() {
                return vehiclePositionImgUrl;
            }

            public void setVehiclePositionImgUrl(String vehiclePositionImgUrl) {
                this.vehiclePositionImgUrl = vehiclePositionImgUrl;
            }

            public String getMinutePrice() {
                return minutePrice;
            }

            public void setMinutePrice(String minutePrice) {
                this.minutePrice = minutePrice;
            }

            public String getKmsPrice() {
                return kmsPrice;
            }

            public void setKmsPrice(String kmsPrice) {
                this.kmsPrice = kmsPrice;
            }

            public String getDayRentPrice() {
                return dayRentPrice;
            }

            public void setDayRentPrice(String dayRentPrice) {
                this.dayRentPrice = dayRentPrice;
            }

            public String getNightRentPrice() {
                return nightRentPrice;
            }

            public void setNightRentPrice(String nightRentPrice) {
                this.nightRentPrice = nightRentPrice;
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

            public String getEffectStartTime() {
                return effectStartTime;
            }

            public void setEffectStartTime(String effectStartTime) {
                this.effectStartTime = effectStartTime;
            }

            public String getEffectEndTime() {
                return effectEndTime;
            }

            public void setEffectEndTime(String effectEndTime) {
                this.effectEndTime = effectEndTime;
            }

            /**
             * Worked example: a minutePrice of "0.50" with minuteDiscount 80 gives 0.50 × 80 / 100
             * = 0.40 per minute. An answer without this field leaves the int at 0, not at the
             * full-price 100.
             */
            public int getMinuteDiscount() {
                return minuteDiscount;
            }

            public void setMinuteDiscount(int minuteDiscount) {
                this.minuteDiscount = minuteDiscount;
            }

            /**
             * The same rule applies per kilometre: a kmsPrice of "1.00" with mileageDiscount 90
             * gives 0.90 per kilometre.
             */
            public int getMileageDiscount() {
                return mileageDiscount;
            }

            public void setMileageDiscount(int mileageDiscount) {
                this.mileageDiscount = mileageDiscount;
            }

            /**
             * Null until set. The stored list itself is returned, so changes made through it
             * change this bean.
             */
            public List<ServiceEnty> getInsuranceList() {
                return insuranceList;
            }

            public void setInsuranceList(List<ServiceEnty> insuranceList) {
                this.insuranceList = insuranceList;
            }

            /**
             * Services use the same ServiceEnty type as insurances; which list an entry sits in is
             * the only thing that tells them apart.
             */
            public List<ServiceEnty> getServiceList() {
                return serviceList;
            }

            public void setServiceList(List<ServiceEnty> serviceList) {
                this.serviceList = serviceList;
            }
        }
    }

    /**
     * An insurance or service that can go with the order.
     */
    public static class ServiceEnty implements Serializable {
        /**
         * insuranceMoney is a string even for services, so a total over both lists must parse each
         * entry. For example, entries of "20" and "15" add up to 35.
         */
        private String id;
        private String insuranceName;
        private String insuranceMoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInsuranceName() {
            return insuranceName;
        }

        public void setInsuranceName(String insuranceName) {
            this.insuranceName = insuranceName;
        }

        public String getInsuranceMoney() {
            return insuranceMoney;
        }

        public void setInsuranceMoney(String insuranceMoney) {
            this.insuranceMoney = insuranceMoney;
        }
    }
}
