/*
 * Returns a parking path and a parser that turns the string passed to parserData into
 * OpenParkBean; construction hands callback, parameter and request type to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OpenParkBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 城市可用的停车点
 */

public class OpenParkModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // The first path segment differs from most other models here; the string is returned
        // exactly as written.
        return "acmerent/carRental/openPark";
    }

    @Override
    public BaseParser getParser() {
        return new OpenParkParser();
    }

    public OpenParkModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class OpenParkParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean from getBean is returned as is.
            return getBean(data, gson, OpenParkBean.class);
        }
    }
}
