/*
 * Binds a vehicle path to a parser mapping the string passed to parserData into GetMapCarListBean;
 * construction only forwards callback, parameter and request type to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetMapCarListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 地图上的车辆和停车点
 */

public class GetMapCarListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // GetCanCarListModel uses a neighbouring path in the same vehicle group but parses into a
        // different bean.
        return "bagechuxing/vehicle/canRentCars2";
    }

    @Override
    public BaseParser getParser() {
        return new GetMapCarListParser();
    }

    public GetMapCarListModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class GetMapCarListParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives the raw string, Gson and GetMapCarListBean.class.
            return getBean(data, gson, GetMapCarListBean.class);
        }
    }
}
