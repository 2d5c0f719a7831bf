/*
 * Binds a consumption path to a parser that turns the string given to parserData into
 * OrderPayMentBean; the constructor only forwards listener, param and requestType to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 账户充值下单
 */

public class EventalSetMoneyModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/consumption/payBalance";
    }

    @Override
    public BaseParser getParser() {
        return new EventalSetMoneyParser();
    }

    public EventalSetMoneyModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class EventalSetMoneyParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // OrderPayMentBean is also the result type of MemberPayModel and OrderPayMentModel,
            // whose paths sit in the same consumption group.
            return getBean(data, gson, OrderPayMentBean.class);
        }
    }
}
