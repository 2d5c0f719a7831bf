/*
 * Supplies the coupon-exchange path and a parser converting the string it receives into
 * StatusBean; construction hands callback, parameter and request type to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 兑换码兑换优惠券
 */

public class ExchangeCouponModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/coupon/exchange";
    }

    @Override
    public BaseParser getParser() {
        // A new parser is built on each call rather than reused.
        return new ExchangeCouponParser();
    }

    public ExchangeCouponModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class ExchangeCouponParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // StatusBean is shared with ApplyInvoiceModel, CancelOrderModel and others in this
            // package.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
