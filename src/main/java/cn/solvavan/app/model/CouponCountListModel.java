/*
 * Provides the coupon-list path and a parser that turns the string passed to parserData into
 * CouponListBean; construction forwards all three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.CouponListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 优惠券列表
 */

public class CouponCountListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/coupon/list";
    }

    @Override
    public BaseParser getParser() {
        return new CouponCountListParser();
    }

    public CouponCountListModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Non-static inner class: each instance holds a reference to its enclosing model.
     */
    private class CouponCountListParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean gets the raw string, the Gson instance and CouponListBean.class, and its
            // result is returned unchanged.
            return getBean(data, gson, CouponListBean.class);
        }
    }
}
