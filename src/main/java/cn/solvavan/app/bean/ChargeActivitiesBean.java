/*
 * Response model extending BaseBean whose data is a list of DataBean entries, each with an id, a
 * remark stored as reamark, and two money amounts.
 */
package cn.solvavan.app.bean;

import java.util.List;

public class ChargeActivitiesBean extends BaseBean {


    private List<DataBean> data;


    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * Primitive doubles read as 0.0 when never set, and binary rounding applies: 0.1 + 0.2
         * gives 0.30000000000000004, so exact money sums need care.
         */
        private double presentmoney;
        private String reamark;
        private double paymoney;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getPresentmoney() {
            return presentmoney;
        }

        public void setPresentmoney(double presentmoney) {
            this.presentmoney = presentmoney;
        }

        public String getReamark() {
            return reamark;
        }

        public void setReamark(String reamark) {
            this.reamark = reamark;
        }

        public double getPaymoney() {
            return paymoney;
        }

        public void setPaymoney(double paymoney) {
            this.paymoney = paymoney;
        }
    }
}
