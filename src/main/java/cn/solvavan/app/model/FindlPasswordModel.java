/*
 * String POST model for the password recovery path. Its parser maps the response to StatusBean
 * through BaseParser.getBean, so callers receive a status result rather than user data.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 找回密码
 */

public class FindlPasswordModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "interface/ucenter/findPassword";
    }

    @Override
    public BaseParser getParser() {
        return new FindlPasswordParser();
    }

    public FindlPasswordModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Inner, non-static class, so each parser instance holds a reference to the model that created
     * it.
     */
    private class FindlPasswordParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, StatusBean.class);
        }
    }
}
