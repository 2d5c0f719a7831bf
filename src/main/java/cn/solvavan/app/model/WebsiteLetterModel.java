/*
 * Request model for the message list path. getUrl gives the path, getParser builds a new parser
 * each call, and the constructor passes listener, param and requestType to the string post base
 * unchanged.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.WebsiteLetterBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 站内信列表
 */

public class WebsiteLetterModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "demoapp/message/list";
    }

    @Override
    public BaseParser getParser() {
        return new WebsiteLetterParser();
    }

    public WebsiteLetterModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class WebsiteLetterParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Reads the response as a WebsiteLetterBean through getBean with the supplied Gson.
            return getBean(data, gson, WebsiteLetterBean.class);
        }
    }
}
