/*
 * Binds a customer path to a parser mapping the string passed to parserData into
 * MemberUserInfoBean; the constructor forwards callback, parameter and request type unchanged to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.MemberUserInfoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 会员信息
 */

public class MemberManagermentModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/findUser";
    }

    @Override
    public BaseParser getParser() {
        // A new parser object is created on each call.
        return new MemberManagermentParser();
    }

    public MemberManagermentModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class MemberManagermentParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean gets the raw string, Gson and MemberUserInfoBean.class, and its result is
            // returned unchanged.
            return getBean(data, gson, MemberUserInfoBean.class);
        }
    }
}
