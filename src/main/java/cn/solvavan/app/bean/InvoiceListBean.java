/*
 * Models one page of invoice requests. InvoiceListBean holds the BaseBean reply fields and a
 * DataEntity. DataEntity takes its shape from SumRecordsListBean, with ListEntity as the element
 * type. Each ListEntity is one invoice with money, inname, isopen and the postal contact fields.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to the invoice list: one page of the user's invoices.
 */
public class InvoiceListBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The page, with its number and size.
     */
    public static class DataEntity extends SumRecordsListBean<DataEntity.ListEntity> {

        /**
         * An invoice that was asked for.
         */
        public static class ListEntity implements Serializable {
            /**
             * money is text, so it must be parsed before arithmetic. A value that is never set
             * stays null.
             */
            private String money;
            private String inname;
            /** "0": being issued; other values: issued. */
            private String isopen;
            /**
             * address, postalCode, contacts and mobile are the delivery details of the invoice.
             * Each is a plain String, and no format is checked here.
             */
            private String address;
            private String postalCode;
            private String contacts;
            private String mobile;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getInname() {
                return inname;
            }

            public void setInname(String inname) {
                this.inname = inname;
            }

            public String getIsopen() {
                return isopen;
            }

            /**
             * Takes any String, because nothing here limits the value to "0" or another code.
             * Compare with "0".equals(...), so that a null value reads as not "0".
             */
            public void setIsopen(String isopen) {
                this.isopen = isopen;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getPostalCode() {
                return postalCode;
            }

            public void setPostalCode(String postalCode) {
                this.postalCode = postalCode;
            }

            public String getContacts() {
                return contacts;
            }

            public void setContacts(String contacts) {
                this.contacts = contacts;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }
}
