/*
 * Provides a consumption path and a parser turning the string passed to parserData into
 * ChargeActivitiesBean; construction forwards listener, param and requestType to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.ChargeActivitiesBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 充值活动
 */

public class GetChargeActivitiesModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/consumption/chargeActivities";
    }

    @Override
    public BaseParser getParser() {
        return new GetChargeActivitiesParser();
    }

    public GetChargeActivitiesModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Non-static inner class, so each parser keeps a reference to the enclosing model.
     */
    private class GetChargeActivitiesParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is called with the raw string, the supplied Gson and
            // ChargeActivitiesBean.class; its result is passed back unchanged.
            return getBean(data, gson, ChargeActivitiesBean.class);
        }
    }
}
