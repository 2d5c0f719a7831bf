/*
 * Wraps the company-customer reply: a DataBean with the flag and the company name, beside the
 * BaseBean fields.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to whether the user rents for a company.
 */
public class IsCompanyBean extends BaseBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        /** "1": a company customer. */
        private String isCompanyCustomer;
        /**
         * companyName is kept whatever the flag says. Nothing here clears it when
         * isCompanyCustomer is not "1".
         */
        private String companyName;

        /**
         * Returns the raw String. Compare with "1".equals(...), since the value can be null.
         */
        public String getIsCompanyCustomer() {
            return isCompanyCustomer;
        }

        public void setIsCompanyCustomer(String isCompanyCustomer) {
            this.isCompanyCustomer = isCompanyCustomer;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }
    }
}
