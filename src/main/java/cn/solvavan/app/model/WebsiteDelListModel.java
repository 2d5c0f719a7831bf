/*
 * Request model for the message detail path. getUrl gives the path, getParser builds a new parser
 * on each call, and the constructor passes listener, param and requestType to the string post base
 * unchanged.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.WebsiteLetterDetailBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 站内信详情
 */

public class WebsiteDelListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/message/detail";
    }

    @Override
    public BaseParser getParser() {
        return new WebsiteDelListParser();
    }

    public WebsiteDelListModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class WebsiteDelListParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Reads the response as a WebsiteLetterDetailBean through getBean with the supplied
            // Gson.
            return getBean(data, gson, WebsiteLetterDetailBean.class);
        }
    }
}
