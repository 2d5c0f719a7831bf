/*
 * Pairs a fixed relative path with a parser that reads the string passed to parserData as
 * ApplayMoneyCountBean; construction just hands callback, parameter and request type to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.ApplayMoneyCountBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 可开发票金额
 */

public class ApplyMoneyCountModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customerInvoice/invoiceSurplus";
    }

    @Override
    public BaseParser getParser() {
        // A new parser is created on every call, so no parser state carries over between requests.
        return new ApplyMoneyCountParser();
    }

    public ApplyMoneyCountModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class ApplyMoneyCountParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean class is named ApplayMoneyCountBean, and getBean's result is returned
            // unchanged.
            return getBean(data, gson, ApplayMoneyCountBean.class);
        }
    }
}
