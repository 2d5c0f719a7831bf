/*
 * Pairs an order-detail path with a parser mapping the string given to parserData into
 * OrderDetailBean; the constructor forwards listener, param and requestType to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderDetailBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 订单详情
 */

public class OrderDetailModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // PriceDetailModel and OrderModel use sibling paths in the same order group.
        return "bagechuxing/order/getOrderDetail";
    }

    @Override
    public BaseParser getParser() {
        return new OrderDetailParser();
    }

    public OrderDetailModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class OrderDetailParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the raw string, Gson and OrderDetailBean.class.
            return getBean(data, gson, OrderDetailBean.class);
        }
    }
}
