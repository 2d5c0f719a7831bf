/*
 * Provides a customer path and a parser turning the string passed to parserData into StatusBean;
 * the constructor only forwards its arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 发送验证码
 */

public class SendValidateCodeModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // The first path segment matches RegisterModel's and differs from most other models here.
        return "carshare/customer/sendValidateCode";
    }

    @Override
    public BaseParser getParser() {
        return new SendValidateCodeParser();
    }

    public SendValidateCodeModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class SendValidateCodeParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the raw string, Gson and StatusBean.class.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
