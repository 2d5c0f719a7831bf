/*
 * Request model for the customer uploadImage path. It extends the upload post base rather than the
 * string post base the other models use, getUrl supplies the path, and getParser builds a new
 * parser on each call.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.UploaderImageBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractUpLoaderPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 上传图片
 */

public class UploadImageModel extends AbstractUpLoaderPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customer/uploadImage";
    }

    @Override
    public BaseParser getParser() {
        return new UploadImageParser();
    }

    public UploadImageModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class UploadImageParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // Turns the response text into an UploaderImageBean through getBean, using the Gson
            // the caller passes in.
            return getBean(data, gson, UploaderImageBean.class);
        }
    }
}
