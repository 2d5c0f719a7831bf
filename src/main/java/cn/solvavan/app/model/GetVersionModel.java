/*
 * Supplies a version path and a parser that converts the string it receives into GetVersionBean;
 * the constructor forwards listener, param and requestType unchanged to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetVersionBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 版本检查
 */

public class GetVersionModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // The first path segment is the same one LoginModel uses, unlike most other models here.
        return "evgo/version/channelClient";
    }

    @Override
    public BaseParser getParser() {
        return new GetVersionParser();
    }

    public GetVersionModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class GetVersionParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean from getBean is returned as is.
            return getBean(data, gson, GetVersionBean.class);
        }
    }
}
