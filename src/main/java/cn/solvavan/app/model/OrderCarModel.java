/*
 * Model for booking a car: it posts to the order-car path and turns the response into an
 * OrderCarBean, leaving the request flow to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderCarBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 预约用车
 */

public class OrderCarModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "/interface/orderCar";
    }

    @Override
    public BaseParser getParser() {
        return new OrderCarParser();
    }

    /**
     * requestType is passed on untouched; its meaning is set by the superclass and the callback,
     * not here.
     */
    public OrderCarModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class OrderCarParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, OrderCarBean.class);
        }
    }
}
