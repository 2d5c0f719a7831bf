/*
 * Pairs a vehicle path with a parser that maps the string given to parserData into
 * GetCanCarListBean; the constructor forwards callback, parameter and request type to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetCanCarListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 可租赁的车辆
 */

public class GetCanCarListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // GetMapCarListModel uses a neighbouring path in the same vehicle group but parses its
        // reply into a different bean.
        return "bagechuxing/vehicle/canRentCarList2New";
    }

    @Override
    public BaseParser getParser() {
        return new GetCanCarListParser();
    }

    public GetCanCarListModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class GetCanCarListParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean produced by getBean is returned unchanged.
            return getBean(data, gson, GetCanCarListBean.class);
        }
    }
}
