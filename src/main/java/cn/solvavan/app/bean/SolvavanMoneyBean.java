/*
 * Models one page of account records: a DataEntity with a List of ListEntity. Each record has a
 * type flag, an amount and a creation date, all as text.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer to the account records: one page of the user's top-ups and payments.
 */
public class SolvavanMoneyBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Null until set. An empty list means there are no records.
         */
        private List<ListEntity> list;

        public List<ListEntity> getList() {
            return list;
        }

        public void setList(List<ListEntity> list) {
            this.list = list;
        }

        public static class ListEntity implements Serializable {
            /** "1": a top-up; other values: a payment. */
            private String type;
            /**
             * payAndPresentMoney is text, so parse it before arithmetic; for example, "50.00"
             * parses to 50.0.
             */
            private String payAndPresentMoney;
            private String createDate;

            public String getType() {
                return type;
            }

            /**
             * Any String is taken. "1".equals(type) marks a top-up, and a null type then reads as
             * a payment.
             */
            public void setType(String type) {
                this.type = type;
            }

            public String getPayAndPresentMoney() {
                return payAndPresentMoney;
            }

            public void setPayAndPresentMoney(String payAndPresentMoney) {
                this.payAndPresentMoney = payAndPresentMoney;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }
        }
    }
}
