/*
 * Returns a login path and a parser that reads the string given to parserData as LoginedBean;
 * construction forwards listener, param and requestType to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.LoginedBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 登录
 */

public class LoginModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "evgo/customer/login";
    }

    @Override
    public BaseParser getParser() {
        return new LoginParser();
    }

    public LoginModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class LoginParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // RegisterModel parses its reply into this same LoginedBean class, so both results
            // have one type.
            return getBean(data, gson, LoginedBean.class);
        }
    }
}
