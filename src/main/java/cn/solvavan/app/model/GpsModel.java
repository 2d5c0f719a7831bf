/*
 * Returns a city path and a parser that deserializes the string passed to parserData into
 * GpsCityBean; construction hands all three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GpsCityBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 根据定位获取城市
 */

public class GpsModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/city/gpsCityByBaidu";
    }

    @Override
    public BaseParser getParser() {
        return new GpsParser();
    }

    /**
     * Any location data must arrive in param, since the constructor takes no other input.
     */
    public GpsModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class GpsParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is called with the raw string, Gson and GpsCityBean.class.
            return getBean(data, gson, GpsCityBean.class);
        }
    }
}
