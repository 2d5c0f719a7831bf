/*
 * Returns a parking-lot path and a parser that reads the string given to parserData as
 * GetCityCarInfoParBean; the constructor forwards its three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetCityCarInfoParBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 城市的停车场（还车区域）
 */

public class GetCityCarInfoModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/carRental/findParkinglot2";
    }

    @Override
    public BaseParser getParser() {
        return new GetCityCarInfoParser();
    }

    public GetCityCarInfoModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Parser and bean names differ: the parser is GetCityCarInfoParser while the target class is
     * GetCityCarInfoParBean.
     */
    private class GetCityCarInfoParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The result of getBean is returned without extra handling.
            return getBean(data, gson, GetCityCarInfoParBean.class);
        }
    }
}
