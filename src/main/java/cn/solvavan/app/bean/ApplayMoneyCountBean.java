package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to the invoice surplus: the amount the user may still ask an invoice for.
 */
public class ApplayMoneyCountBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String surplus;

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }
    }
}
