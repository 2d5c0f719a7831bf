/*
 * Returns a customer path and a parser converting the string it receives into StatusBean;
 * construction hands callback, parameter and request type to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 保存头像
 */

public class SavePhotoModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/saveHeadImg";
    }

    @Override
    public BaseParser getParser() {
        return new SavePhotoParser();
    }

    /**
     * Any image data has to travel inside param, the only request payload this constructor
     * accepts.
     */
    public SavePhotoModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class SavePhotoParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // StatusBean is the shared result type of many models here.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
