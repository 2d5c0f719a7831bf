/*
 * Provides a customer path and a parser turning the string it receives into IsCompanyBean; the
 * constructor only forwards its three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.IsCompanyBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 是否企业用户
 */

public class IsCompanyModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/isCompanyCustomer";
    }

    @Override
    public BaseParser getParser() {
        return new IsCompanyParser();
    }

    public IsCompanyModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Non-static inner class: each instance keeps a reference to its enclosing model.
     */
    private class IsCompanyParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the raw string, Gson and IsCompanyBean.class.
            return getBean(data, gson, IsCompanyBean.class);
        }
    }
}
