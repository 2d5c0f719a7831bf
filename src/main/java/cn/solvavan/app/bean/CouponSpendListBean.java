/*
 * Holds the points-shop answer: the user's point balance and the coupons on offer, each with an
 * id, a value and a price in points. Code and message come from BaseBean.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the points shop: the user's points and the coupons they buy.
 */
public class CouponSpendListBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** The user's points. */
        private String pointValue;
        /**
         * Null until set, and returned as the stored list itself.
         */
        private List<ListBean> list;

        public String getPointValue() {
            return pointValue;
        }

        public void setPointValue(String pointValue) {
            this.pointValue = pointValue;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A coupon on offer: its value and its price in points.
         */
        public static class ListBean implements Serializable {
            private String id;
            /**
             * money is the coupon's value, not its cost; the cost in points is spend.
             */
            private String money;
            /**
             * The balance and the cost are both strings, so checking whether the user can afford a
             * coupon means parsing both first. For example, a pointValue of "300" covers a spend
             * of "200" and leaves 100.
             */
            private String spend;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getSpend() {
                return spend;
            }

            public void setSpend(String spend) {
                this.spend = spend;
            }
        }
    }
}
