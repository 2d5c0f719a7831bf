/*
 * Binds a payment path to a parser turning the string it receives into OrderPayMentBean; the
 * constructor forwards callback, parameter and request type unchanged to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 订单支付
 */

public class OrderPayMentModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/consumption/doPayment";
    }

    @Override
    public BaseParser getParser() {
        return new OrderPayMentParser();
    }

    public OrderPayMentModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class OrderPayMentParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Uses the same result type as EventalSetMoneyModel and MemberPayModel, whose paths
            // sit in the same consumption group.
            return getBean(data, gson, OrderPayMentBean.class);
        }
    }
}
