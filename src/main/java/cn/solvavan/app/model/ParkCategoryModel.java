package cn.solvavan.app.model;

import cn.solvavan.app.bean.ParkCategoryBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;

/**
 * 停车类型
 */

public class ParkCategoryModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "interface/parkCategory";
    }

    @Override
    public BaseParser getParser() {
        return new ParkCategoryParser();
    }

    protected ParkCategoryModel() {
        super(null, null, 0);
    }


    private class ParkCategoryParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, ParkCategoryBean.class);
        }
    }
}
