/*
 * Supplies a consumption path and a parser converting the string it receives into
 * OrderPayMentBean; the constructor only forwards its arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.OrderPayMentBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 缴纳会员费下单
 */

public class MemberPayModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/consumption/payMember";
    }

    @Override
    public BaseParser getParser() {
        return new MemberPayParser();
    }

    public MemberPayModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class MemberPayParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // OrderPayMentBean is shared with EventalSetMoneyModel and OrderPayMentModel, so every
            // payment-order reply in this package parses into one class.
            return getBean(data, gson, OrderPayMentBean.class);
        }
    }
}
