/*
 * Pairs a path in the integral group with a parser that reads the string given to parserData as
 * CouponSpendListBean; the constructor forwards callback, parameter and request type to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CouponSpendListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 积分可兑换的优惠券
 */

public class CouponSpendListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // SendCouponModel posts to a sibling path in the same integral group.
        return "bagechuxing/integral/couponSpendList";
    }

    @Override
    public BaseParser getParser() {
        return new CouponSpendListParser();
    }

    public CouponSpendListModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class CouponSpendListParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The result of getBean is returned without further checks or wrapping.
            return getBean(data, gson, CouponSpendListBean.class);
        }
    }
}
