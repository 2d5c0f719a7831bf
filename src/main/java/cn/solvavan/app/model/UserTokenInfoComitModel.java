/*
 * Request model for the updateIdentityMessage path. getUrl names the path, getParser builds a new
 * parser each time, and the constructor forwards listener, param and requestType unchanged to the
 * string post base.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 提交实名认证
 */

public class UserTokenInfoComitModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "sampleapp/customer/updateIdentityMessage";
    }

    @Override
    public BaseParser getParser() {
        return new UserTokenInfoComitParser();
    }

    public UserTokenInfoComitModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class UserTokenInfoComitParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The reply to this submission is read only as a StatusBean, through getBean and the
            // supplied Gson.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
