/*
 * Carries only the new order's id, inside a DataEntity beside the BaseBean fields. data is null
 * until set, so check it before reading orderId.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to submitting an airport order.
 */
public class SubmitFlyBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
