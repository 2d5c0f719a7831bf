/*
 * Returns a customer path for getUrl and a parser mapping the string given to parserData into
 * BaseBean; the constructor forwards listener, param and requestType untouched to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 申请退会
 */

public class CancelMemberModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/requestCancelMamber";
    }

    @Override
    public BaseParser getParser() {
        return new CancelMemberParser();
    }

    public CancelMemberModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class CancelMemberParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // BaseBean is the same result type CancelOutMemberModel uses, so callers of either
            // model receive that one class.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
