/*
 * Provides an order-list path and a parser that reads the string passed to parserData as
 * OrderBean; construction only forwards its three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 订单列表
 */

public class OrderModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/order/getOrderList";
    }

    @Override
    public BaseParser getParser() {
        return new OrderParser();
    }

    public OrderModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Non-static inner class, so each parser keeps a reference to its model.
     */
    private class OrderParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The result of getBean is returned unchanged.
            return getBean(data, gson, OrderBean.class);
        }
    }
}
