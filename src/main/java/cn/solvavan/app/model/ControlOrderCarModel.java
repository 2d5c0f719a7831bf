/*
 * Returns one fixed lock path and a parser producing StatusBean from the string it is given; the
 * constructor forwards callback, parameter and request type to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 控制车辆：开锁、锁车、还车、鸣笛、提前开门
 */

public class ControlOrderCarModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // Every vehicle action goes to this single path, so the action to perform can only be
        // carried in param or requestType.
        return "bagechuxing/operation/lock";
    }

    @Override
    public BaseParser getParser() {
        return new ControlOrderCarParser();
    }

    public ControlOrderCarModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class ControlOrderCarParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, StatusBean.class);
        }
    }
}
