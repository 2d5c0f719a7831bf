/*
 * Returns a weekly-order path and a parser that deserializes the string given to parserData into
 * SubmitWeekOrderBean; the constructor forwards listener, param and requestType to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.SubmitWeekOrderBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 提交周租订单
 */

public class SubmitWeekOrderModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // It starts with the same first segment as SubmitFlyOrderModel's path but has no leading
        // slash.
        return "interface/weekorder/submitWeekOrder";
    }

    @Override
    public BaseParser getParser() {
        return new SubmitWeekOrderParser();
    }

    public SubmitWeekOrderModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class SubmitWeekOrderParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is handed the raw string, Gson and SubmitWeekOrderBean.class.
            return getBean(data, gson, SubmitWeekOrderBean.class);
        }
    }
}
