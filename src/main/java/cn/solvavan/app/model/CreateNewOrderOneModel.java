/*
 * String POST model for creating a new order. The base class handles the request; this subclass
 * supplies the relative path and a parser that turns the response text into a
 * CreateNewOrderOneBean through Gson.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CreateNewOrderOneBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 生成新订单model
 */

public class CreateNewOrderOneModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "interface/orderNew/createNewOrder";
    }

    @Override
    public BaseParser getParser() {
        // A new parser is built on each call, so no parse state is shared between requests.
        return new CreateNewOrderOneParser();
    }

    /**
     * All three arguments go straight to the superclass; this class keeps no fields of its own.
     */
    public CreateNewOrderOneModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class CreateNewOrderOneParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, CreateNewOrderOneBean.class);
        }
    }
}
