/*
 * Gives getUrl a customer path and getParser a parser that reads the string passed to parserData
 * as BaseBean; the constructor only forwards its arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 撤回退会申请
 */

public class CancelOutMemberModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/cancelOutMember";
    }

    @Override
    public BaseParser getParser() {
        return new CancelOutMemberParser();
    }

    public CancelOutMemberModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class CancelOutMemberParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Shares BaseBean with CancelMemberModel, whose path sits in the same customer group.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
