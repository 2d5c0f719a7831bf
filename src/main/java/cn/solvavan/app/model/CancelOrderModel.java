/*
 * Binds the order-cancel path to a parser that deserializes the string given to parserData into
 * StatusBean; the constructor forwards its callback, parameter and request type unchanged to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 取消订单
 */

public class CancelOrderModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/order/orderCancel";
    }

    @Override
    public BaseParser getParser() {
        return new CancelOrderParser();
    }

    /**
     * param is typed Object, so nothing in this class checks what the caller puts into it.
     */
    public CancelOrderModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class CancelOrderParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, StatusBean.class);
        }
    }
}
