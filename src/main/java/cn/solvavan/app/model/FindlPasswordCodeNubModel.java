/*
 * Returns a customer path and a parser that reads the string passed to parserData as StatusBean;
 * the constructor forwards its three arguments unchanged to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 验证码找回密码
 */

public class FindlPasswordCodeNubModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // The first path segment differs from most other models here; the value is returned
        // exactly as written.
        return "examplego/customer/findVerifyPassword";
    }

    @Override
    public BaseParser getParser() {
        return new FindlPasswordCodeNubParser();
    }

    public FindlPasswordCodeNubModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class FindlPasswordCodeNubParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the raw string, Gson and StatusBean.class, and its result is
            // returned as is.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
