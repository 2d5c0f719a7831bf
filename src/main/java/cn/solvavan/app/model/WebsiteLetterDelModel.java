/*
 * Request model for the message deleteAll path. getUrl gives the path, getParser builds a new
 * parser per call, and the constructor forwards listener, param and requestType unchanged to the
 * string post base.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.DelWebsiteBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 删除全部站内信
 */

public class WebsiteLetterDelModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "demoapp/message/deleteAll";
    }

    @Override
    public BaseParser getParser() {
        return new WebsiteLetterDelParser();
    }

    public WebsiteLetterDelModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class WebsiteLetterDelParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Reads the reply to the delete as a DelWebsiteBean through getBean and the given
            // Gson.
            return getBean(data, gson, DelWebsiteBean.class);
        }
    }
}
