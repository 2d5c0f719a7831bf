/*
 * Returns an order-submit path and a parser mapping the string passed to parserData into
 * CreateNewOrderTwoBean; the constructor forwards its arguments unchanged to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CreateNewOrderTwoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 提交新订单
 */

public class CreateNewOrderTwoModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // The first path segment differs from most models here; the string is returned exactly as
        // written.
        return "carshare/order/submitNewOrder";
    }

    @Override
    public BaseParser getParser() {
        return new CreateNewOrderTwoParser();
    }

    public CreateNewOrderTwoModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class CreateNewOrderTwoParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Deserialization goes through getBean with the supplied Gson and
            // CreateNewOrderTwoBean.class.
            return getBean(data, gson, CreateNewOrderTwoBean.class);
        }
    }
}
