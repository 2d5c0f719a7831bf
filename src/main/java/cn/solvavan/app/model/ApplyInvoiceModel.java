/*
 * Supplies the invoice-add path and a parser that converts the string it receives into StatusBean;
 * the constructor only forwards its three arguments to AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.StatusBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 申请发票
 */

public class ApplyInvoiceModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "bagechuxing/customerInvoice/invoiceAdd";
    }

    @Override
    public BaseParser getParser() {
        return new ApplyInvoiceParser();
    }

    public ApplyInvoiceModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    /**
     * Being a non-static inner class, each parser instance keeps a reference to the model that
     * created it.
     */
    private class ApplyInvoiceParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // StatusBean is also the result type of CancelOrderModel, ExchangeCouponModel and
            // several other models here.
            return getBean(data, gson, StatusBean.class);
        }
    }
}
