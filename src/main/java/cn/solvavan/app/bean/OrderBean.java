/*
 * Models the order list. OrderBean holds the BaseBean fields and a DataEntity with a List of
 * ListEntity, one per order. Each order carries dates, car model, plate, picture address, cost and
 * status codes as text. PriceLogEntity, nested in ListEntity, is one priced line. PriceDetailBean
 * reuses PriceLogEntity for its list, so a change to that class changes that reply too.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the order list: the user's orders.
 */
public class OrderBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Null until set. An empty list means there are no orders.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        /**
         * An order.
         */
        public static class ListEntity implements Serializable {
            private String id;
            /**
             * createdate and returnvehicledate are plain text. They are not parsed here, and no
             * date format is checked.
             */
            private String createdate;
            private String returnvehicledate;
            private String modelname;
            private String plateNumber;
            private String imgurl;
            /**
             * ordercost is text, so parse it before arithmetic.
             */
            private String ordercost;
            /** 0: to pick up, 10: running, 20 and 30: to pay, 40: cancelled, 50: done. */
            private String orderstatus;
            /** "0": the current order. */
            private String reserveOrder;
            /**
             * This is an int, unlike the String flags around it. It reads 0 when never set rather
             * than null, and it is compared with == instead of equals.
             */
            private int isFirstUnLock;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCreatedate() {
                return createdate;
            }

            public void setCreatedate(String createdate) {
                this.createdate = createdate;
            }

            public String getReturnvehicledate() {
                return returnvehicledate;
            }

            public void setReturnvehicledate(String returnvehicledate) {
                this.returnvehicledate = returnvehicledate;
            }

            public String getModelname() {
                return modelname;
            }

            public void setModelname(String modelname) {
                this.modelname = modelname;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getOrdercost() {
                return ordercost;
            }

            public void setOrdercost(String ordercost) {
                this.ordercost = ordercost;
            }

            public String getOrderstatus() {
                return orderstatus;
            }

            /**
             * Any String is taken. Code that branches on the value should compare with equals
             * against "0", "10", "20", "30", "40" and "50", and should handle "20" and "30" alike.
             */
            public void setOrderstatus(String orderstatus) {
                this.orderstatus = orderstatus;
            }

            public String getReserveOrder() {
                return reserveOrder;
            }

            /**
             * Compare with "0".equals(...), so that a null value reads as not the current order.
             */
            public void setReserveOrder(String reserveOrder) {
                this.reserveOrder = reserveOrder;
            }

            public int getIsFirstUnLock() {
                return isFirstUnLock;
            }

            public void setIsFirstUnLock(int isFirstUnLock) {
                this.isFirstUnLock = isFirstUnLock;
            }

            /**
             * A line of the price of an order.
             */
            public static class PriceLogEntity implements Serializable {
                /**
                 * typeText labels the line, and price is its amount as text. Parse the price
                 * before arithmetic; for example, "2.50" parses to 2.5.
                 */
                private String typeText;
                private String price;

                public String getTypeText() {
                    return typeText;
                }

                public void setTypeText(String typeText) {
                    this.typeText = typeText;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }
            }
        }
    }
}
