/*
 * Models a city's open parks as a list. OpenParkBean holds the BaseBean fields and a List of
 * DataBean, one per park. Each park has a name, an address, coordinates as text, a type and a List
 * of ListBean. Each ListBean is a car category with its prices and promotion state. Coordinates
 * and prices are all Strings, so code that places or computes with them must parse them first.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the parks open in a city, each with the car categories it offers.
 */
public class OpenParkBean extends BaseBean {
    /**
     * Stays null until setData is called or the object is filled. Check for null, as well as for
     * an empty list, before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A park.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String parkName;
        private String detailLocation;
        /**
         * Latitude and longitude are text. Double.parseDouble reads them, but it throws
         * NumberFormatException on empty or non-numeric text and NullPointerException on null.
         */
        private String parkLatitude;
        private String parkLongitude;
        /**
         * type is free text, and this class defines no set of values for it.
         */
        private String type;
        /**
         * These are the categories offered at this park. Like data, the list is null until it is
         * set, so check it before iterating.
         */
        private List<ListBean> list;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getParkName() {
            return parkName;
        }

        public void setParkName(String parkName) {
            this.parkName = parkName;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public void setDetailLocation(String detailLocation) {
            this.detailLocation = detailLocation;
        }

        public String getParkLatitude() {
            return parkLatitude;
        }

        public void setParkLatitude(String parkLatitude) {
            this.parkLatitude = parkLatitude;
        }

        public String getParkLongitude() {
            return parkLongitude;
        }

        public void setParkLongitude(String parkLongitude) {
            this.parkLongitude = parkLongitude;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A car category offered at the park, with its prices.
         */
        public static class ListBean implements Serializable {
            /**
             * goodsId is the only identifier of a category in this class, and it is kept as text.
             */
            private String goodsId;
            private String categoryName;
            /**
             * categoryColor is a String, and no colour format is checked here.
             */
            private String categoryColor;
            private String introduction;
            /**
             * batteryLife is text, and this class gives no unit for it.
             */
            private String batteryLife;
            /**
             * minutePrice and kmsPrice are text. For example, parsing "0.5" gives 0.5, while an
             * empty or null value fails to parse.
             */
            private String minutePrice;
            private String kmsPrice;
            /**
             * week5price and week7price are separate text prices. Nothing here links them to each
             * other or to the minute rate.
             */
            private String week5price;
            private String week7price;
            /**
             * driverInsurancePrice and nondeductiblePrice are kept as text like the other prices,
             * and each is parsed on its own.
             */
            private String driverInsurancePrice;
            private String nondeductiblePrice;
            /** "1": a promotion runs. */
            private String isOpenEvent;
            /**
             * eventName goes with isOpenEvent. Nothing here clears it when isOpenEvent is not "1",
             * so check the flag before using the name.
             */
            private String eventName;

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getCategoryColor() {
                return categoryColor;
            }

            public void setCategoryColor(String categoryColor) {
                this.categoryColor = categoryColor;
            }

            public String getIntroduction() {
                return introduction;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public String getBatteryLife() {
                return batteryLife;
            }

            public void setBatteryLife(String batteryLife) {
                this.batteryLife = batteryLife;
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

            public String getWeek5price() {
                return week5price;
            }

            public void setWeek5price(String week5price) {
                this.week5price = week5price;
            }

            public String getWeek7price() {
                return week7price;
            }

            public void setWeek7price(String week7price) {
                this.week7price = week7price;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            public void setDriverInsurancePrice(String driverInsurancePrice) {
                this.driverInsurancePrice = driverInsurancePrice;
            }

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }

            public void setNondeductiblePrice(String nondeductiblePrice) {
                this.nondeductiblePrice = nondeductiblePrice;
            }

            public String getIsOpenEvent() {
                return isOpenEvent;
            }

            /**
             * Accepts any String. Compare with "1".equals(...), so that a null flag reads as no
             * promotion.
             */
            public void setIsOpenEvent(String isOpenEvent) {
                this.isOpenEvent = isOpenEvent;
            }

            public String getEventName() {
                return eventName;
            }

            public void setEventName(String eventName) {
                this.eventName = eventName;
            }
        }
    }
}
