/*
 * Holds the answer to creating an order: the new order's id and a text to show, plus the code and
 * message from BaseBean.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to submitting a new order: the order id and the notice to show.
 */
public class CreateNewOrderTwoBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        /**
         * Kept as a string and null until set, as is the data object itself.
         */
        private String orderId;
        private String content;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
