/*
 * Request model for the customer identityMessage path. getUrl gives the path, getParser builds a
 * new parser on each call, and the constructor passes listener, param and requestType to the
 * string post base unchanged.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.UserInfoTokenBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 实名认证信息
 */

public class UserInfoTokenModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "sampleapp/customer/identityMessage";
    }

    @Override
    public BaseParser getParser() {
        return new UserInfoTokenParser();
    }

    public UserInfoTokenModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class UserInfoTokenParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Reads the response as a UserInfoTokenBean through getBean with the supplied Gson.
            return getBean(data, gson, UserInfoTokenBean.class);
        }
    }
}
