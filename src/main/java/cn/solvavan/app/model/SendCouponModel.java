/*
 * Pairs an integral-group path with a parser that reads the string given to parserData as
 * StatusBean; the constructor forwards listener, param and requestType unchanged to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 积分兑换优惠券
 */

public class SendCouponModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // CouponSpendListModel uses the sibling list path in the same integral group.
        return "bagechuxing/integral/couponSpend";
    }

    @Override
    public BaseParser getParser() {
        return new SendCouponParser();
    }

    public SendCouponModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class SendCouponParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean from getBean is returned without further handling.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
