/*
 * Response model for a paged coupon list: code and message at the top, and data holding pageSize,
 * pageNumber and a list of ListEntity coupons. Every value, counts and amounts included, is a
 * String. Callers must parse pageSize, pageNumber or the money before doing arithmetic, and
 * parsing an empty or null value fails; for example, Integer.parseInt("") throws
 * NumberFormatException.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean implements Serializable {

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

    public static class DataEntity {
        private String pageSize;
        private String pageNumber;
        /**
         * getList returns the stored reference, so a caller changing it changes this model's list,
         * and an absent list stays null.
         */
        private List<ListEntity> list;

        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNumber(String pageNumber) {
            this.pageNumber = pageNumber;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public String getPageSize() {
            return pageSize;
        }

        public String getPageNumber() {
            return pageNumber;
        }

        public List<ListEntity> getList() {
            return list;
        }

        /**
         * Accessor names differ from field names: setCode/getCode use couponCode,
         * setMoney/getMoney couponMoney, setExpires/getExpires isExpires, and setType/getType
         * couponType. Anything that maps by field name therefore sees different keys than code
         * using the accessors.
         */
        public static class ListEntity {
            private String id;

            private String remark;
            private String couponCode;

            private String couponMoney;
            private String couponType;
            private String fromEnum;
            private String startDate;
            private String endDate;
            private String isExpires;
            private String isUse;
            private String useStatus;
            private String createDate;
            private String modifyDate;
            private String customerId;

            /**
             * Unlike isExpires, isUse keeps its field name in both accessors.
             */
            public String getIsUse() {
                return isUse;
            }

            public void setIsUse(String isUse) {
                this.isUse = isUse;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCode(String code) {
                this.couponCode = code;
            }

            public void setMoney(String money) {
                this.couponMoney = money;
            }


            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setFromEnum(String fromEnum) {
                this.fromEnum = fromEnum;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            /**
             * Writes isExpires; its getter is getExpires, not getIsExpires.
             */
            public void setExpires(String expires) {
                isExpires = expires;
            }

            public void setType(String type) {
                couponType = type;
            }

            public String getId() {
                return id;
            }

            /**
             * Returns the coupon's couponCode, which is separate from the response code held on
             * CouponListBean.
             */
            public String getCode() {
                return couponCode;
            }

            public String getMoney() {
                return couponMoney;
            }

            public String getRemark() {
                return remark;
            }

            public String getFromEnum() {
                return fromEnum;
            }

            public String getStartDate() {
                return startDate;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getExpires() {
                return isExpires;
            }

            public String getType() {
                return couponType;
            }


        }
    }
}
