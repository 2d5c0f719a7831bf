/*
 * Carries what the app needs to hand a payment to one of three providers. orderId, orderSn and
 * amount identify the payment. appid through wx_package, together with sign, form the WeChat
 * request. sign alone carries the Alipay order string, and tn carries the UnionPay number. Fields
 * that a given provider does not use stay null.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to starting a payment: the WeChat pay request, the Alipay order string (sign) or the UnionPay tn.
 */
public class OrderPayMentBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private String orderId;
        private String orderSn;
        /**
         * amount is text, so parse it before arithmetic; for example, "9.90" parses to 9.9.
         */
        private String amount;
        /**
         * appid, partnerid, prepayid, noncestr, timestamp, wx_package and sign make up the WeChat
         * pay request. Pass them on as text, unchanged, because the signature covers them.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Holds the request's package value. The field cannot be named package, because package is
         * a Java keyword.
         */
        private String wx_package;
        /** The WeChat signature, or the Alipay order string. */
        private String sign;
        /** UnionPay transaction number. */
        private String tn;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getWx_package() {
            return wx_package;
        }

        public void setWx_package(String wx_package) {
            this.wx_package = wx_package;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getTn() {
            return tn;
        }

        public void setTn(String tn) {
            this.tn = tn;
        }
    }
}
