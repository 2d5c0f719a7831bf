/*
 * Returns an order path and a parser that deserializes the string given to parserData into
 * PriceDetailBean; construction forwards listener, param and requestType to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.PriceDetailBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 订单费用明细
 */

public class PriceDetailModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/order/getPriceDetail";
    }

    @Override
    public BaseParser getParser() {
        // Each call builds a fresh parser instance.
        return new PriceDetailParser();
    }

    public PriceDetailModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class PriceDetailParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is handed the raw string, Gson and PriceDetailBean.class, and its result is
            // returned as is.
            return getBean(data, gson, PriceDetailBean.class);
        }
    }
}
