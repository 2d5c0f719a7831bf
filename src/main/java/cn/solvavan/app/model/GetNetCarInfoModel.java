package cn.solvavan.app.model;

import cn.solvavan.app.bean.GetNetCarInfoBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;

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

    protected GetNetCarInfoModel() {
        super(null, null, 0);
    }


    private class GetNetCarInfoParser extends BaseParser {
        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, GetNetCarInfoBean.class);
        }
    }
}
