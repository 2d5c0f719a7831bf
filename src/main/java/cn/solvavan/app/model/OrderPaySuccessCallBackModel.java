/*
 * Posts to the GPS city path and parses the reply into a StatusBean, so the caller only gets a
 * status result from it. Like the other models here, it supplies just the path and the parser and
 * leaves the request flow to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 获取gps城市
 */

public class OrderPaySuccessCallBackModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/city/gpsCity";
    }

    @Override
    public BaseParser getParser() {
        return new OrderPaySuccessCallBackParser();
    }

    public OrderPaySuccessCallBackModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class OrderPaySuccessCallBackParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            // StatusBean is the target type, so any other fields in the response are not exposed
            // through this parser.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
