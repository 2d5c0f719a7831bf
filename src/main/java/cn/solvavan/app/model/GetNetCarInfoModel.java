/*
 * Requests branch information from the car-rental branch lookup path and parses the reply into a
 * GetNetCarInfoBean. Sending the request and delivering the callback come from
 * AbstractStrPostModel; this class only fixes the path and the result type.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetNetCarInfoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 网点业务接口 查找网点信息
 */

public class GetNetCarInfoModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/carRental/findBranch";
    }

    @Override
    public BaseParser getParser() {
        return new GetNetCarInfoParser();
    }

    public GetNetCarInfoModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class GetNetCarInfoParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            // The class literal tells getBean which type Gson should build from the response text.
            return getBean(data, gson, GetNetCarInfoBean.class);
        }
    }
}
