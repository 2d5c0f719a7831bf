/*
 * Binds an order-submit path to a parser that maps the string it receives into SubmitFlyBean;
 * construction forwards callback, parameter and request type to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.SubmitFlyBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 提交接送机订单
 */

public class SubmitFlyOrderModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // This is the only path here that begins with a slash, and it is returned exactly as
        // written.
        return "/interface/flyOrder/submitFlyOrder";
    }

    @Override
    public BaseParser getParser() {
        return new SubmitFlyOrderParser();
    }

    public SubmitFlyOrderModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class SubmitFlyOrderParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The result of getBean is returned unchanged.
            return getBean(data, gson, SubmitFlyBean.class);
        }
    }
}
