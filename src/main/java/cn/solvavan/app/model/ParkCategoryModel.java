/*
 * Fetches parking categories: it posts to the park category path and parses the response into a
 * ParkCategoryBean, with request handling left to the superclass.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.ParkCategoryBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 停车类型
 */

public class ParkCategoryModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "interface/parkCategory";
    }

    @Override
    public BaseParser getParser() {
        return new ParkCategoryParser();
    }

    public ParkCategoryModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class ParkCategoryParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            // getBean builds the result from the raw response string using the Gson instance
            // supplied by the caller.
            return getBean(data, gson, ParkCategoryBean.class);
        }
    }
}
