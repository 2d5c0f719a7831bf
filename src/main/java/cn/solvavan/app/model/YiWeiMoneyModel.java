/*
 * Request model for the customer morePayRecords path. getUrl gives the path, getParser builds a
 * new parser per call, and the constructor forwards listener, param and requestType unchanged to
 * the string post base.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.SolvavanMoneyBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 账户流水
 */

public class YiWeiMoneyModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/morePayRecords";
    }

    @Override
    public BaseParser getParser() {
        return new YiWeiMoneyParser();
    }

    public YiWeiMoneyModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class YiWeiMoneyParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Reads the response as a SolvavanMoneyBean through getBean with the given Gson.
            return getBean(data, gson, SolvavanMoneyBean.class);
        }
    }
}
