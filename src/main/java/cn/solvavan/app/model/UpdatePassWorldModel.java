/*
 * Supplies a customer path and a parser converting the string passed to parserData into
 * StatusBean; the constructor only forwards its three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 修改密码
 */

public class UpdatePassWorldModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/modifyPassword";
    }

    @Override
    public BaseParser getParser() {
        return new UpdatePassWorldParser();
    }

    public UpdatePassWorldModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Non-static inner class: each instance keeps a reference to the model that created it.
     */
    private class UpdatePassWorldParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean from getBean is returned as is, the same type FindlPasswordCodeNubModel
            // produces.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
