/*
 * Holds a park lookup response: a code and message around one DataEntity describing a park, whose
 * list holds one ListEntity per vehicle category with its prices and usability flag. All members
 * only store and return values, with no validation or parsing. Prices, distance and flags are all
 * Strings, so any numeric use needs parsing by the caller. Each of the three classes implements
 * Serializable, so the whole graph, including whatever List is assigned, must be serializable for
 * Java serialization to succeed.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Accessors come before the fields they use. A field's scope is the whole class body, so this
 * order has no effect on behavior.
 */
public class ParkCategoryBean implements Serializable{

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

    private String code;
    private String message;
    /**
     * Null until setData runs, so getData() needs a null check before its park fields are read.
     */
    private DataEntity data;

    /**
     * Describes one park; a response carries a single DataEntity, not a list, with the category
     * entries nested in list.
     */
    public static class DataEntity implements Serializable {

        private String parkId;
        private String parkName;
        private String detailLocation;
        private String distance;
        private String isEnterprise;
        private String enterpriseName;
        private String sendCarService;

        /**
         * Stored independently of isEnterprise; setting one leaves the other untouched.
         */
        public String getEnterpriseName() {
            return enterpriseName;
        }

        public void setEnterpriseName(String enterpriseName) {
            this.enterpriseName = enterpriseName;
        }

        private String driverInsurance;
        /**
         * Null when never set. getList returns this exact reference, so changing the returned list
         * changes the bean, and the assigned implementation must be serializable.
         */
        private List<ListEntity> list;

        public void setParkId(String parkId) {
            this.parkId = parkId;
        }
        public void setParkName(String parkName) {
            this.parkName = parkName;
        }
        public void setDetailLocation(String detailLocation) {
            this.detailLocation = detailLocation;
        }
        public void setDistance(String distance) {
            this.distance = distance;
        }
        public void setIsEnterprise(String isEnterprise) {
            this.isEnterprise = isEnterprise;
        }
        public void setSendCarService(String sendCarService) {
            this.sendCarService = sendCarService;
        }
        public void setDriverInsurance(String driverInsurance) {
            this.driverInsurance = driverInsurance;
        }
        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getParkId() {
            return parkId;
        }

        public String getParkName() {
            return parkName;
        }

        public String getDetailLocation() {
            return detailLocation;
        }

        public String getDistance() {
            return distance;
        }

        public String getIsEnterprise() {
            return isEnterprise;
        }

        public String getSendCarService() {
            return sendCarService;
        }

        /**
         * Park-level value, separate from each category's driverInsurancePrice; nothing here links
         * the two.
         */
        public String getDriverInsurance() {
            return driverInsurance;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * One vehicle category at the park. weekPrice, weekendPrice, weekPrice5 and price are
         * separate values, and nothing here computes one from another, so each must be set on its
         * own.
         */
        public static class ListEntity implements Serializable{

            private String weekPrice;
            private String weekendPrice;
            private String batteryLife;
            private String categoryName;
            private String id;
            private String price;
            private String image;
            private String introduction;
            private String sendCarPrice;
            private String nondeductiblePrice;
            private String driverInsurancePrice;
            private String isUsable;

            /**
             * Its field is declared below the accessors and, like the others, reads null until its
             * setter runs.
             */
            public String getWeekPrice5() {
                return weekPrice5;
            }

            public void setWeekPrice5(String weekPrice5) {
                this.weekPrice5 = weekPrice5;
            }

            private String weekPrice5;

            public String getBatteryLife() {
                return batteryLife;
            }

            public void setBatteryLife(String batteryLife) {
                this.batteryLife = batteryLife;
            }

            public String getWeekendPrice() {
                return weekendPrice;
            }

            public void setWeekendPrice(String weekendPrice) {
                this.weekendPrice = weekendPrice;
            }

            public String getWeekPrice() {
                return weekPrice;
            }

            public void setWeekPrice(String weekPrice) {
                this.weekPrice = weekPrice;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setId(String id) {
                this.id = id;
            }
            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }
            public void setImage(String image) {
                this.image = image;
            }
            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }
            public void setSendCarPrice(String sendCarPrice) {
                this.sendCarPrice = sendCarPrice;
            }
            public void setNondeductiblePrice(String nondeductiblePrice) {
                this.nondeductiblePrice = nondeductiblePrice;
            }
            public void setDriverInsurancePrice(String driverInsurancePrice) {
                this.driverInsurancePrice = driverInsurancePrice;
            }
            public void setIsUsable(String isUsable) {
                this.isUsable = isUsable;
            }

            public String getId() {
                return id;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public String getImage() {
                return image;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getSendCarPrice() {
                return sendCarPrice;
            }

            public String getNondeductiblePrice() {
                return nondeductiblePrice;
            }

            public String getDriverInsurancePrice() {
                return driverInsurancePrice;
            }

            /**
             * The flag is stored as text, so callers compare string values rather than test a
             * boolean. It is null when unset.
             */
            public String getIsUsable() {
                return isUsable;
            }
        }
    }
}
