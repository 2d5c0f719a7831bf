/*
 * Maps a request to the relative path from getUrl and turns the string handed to parserData into
 * an AdveriseBean; the constructor passes callback, parameter and request type straight to
 * AbstractStrPostModel and keeps no state of its own.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.AdveriseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 广告列表
 */

public class AdveriseModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/advertisement/advertisementList";
    }

    @Override
    public BaseParser getParser() {
        return new AdveriseParser();
    }

    public AdveriseModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class AdveriseParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the raw string, the supplied Gson and the target class; its result
            // is returned as is.
            return getBean(data, gson, AdveriseBean.class);
        }
    }
}
