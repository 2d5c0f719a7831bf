/*
 * Supplies a registration path and a parser mapping the string passed to parserData into
 * LoginedBean; the constructor only forwards its three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.LoginedBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 注册
 */

public class RegisterModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // The first path segment differs from LoginModel's, even though both parse into
        // LoginedBean.
        return "carshare/customer/doRegister";
    }

    @Override
    public BaseParser getParser() {
        return new RegisterParser();
    }

    public RegisterModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class RegisterParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Same bean class LoginModel produces.
            return getBean(data, gson, LoginedBean.class);
        }
    }
}
