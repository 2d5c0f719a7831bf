/*
 * Pairs an invoice-list path with a parser mapping the string given to parserData into
 * InvoiceListBean; the constructor forwards callback, parameter and request type to
 * AbstractStrPostModel.
 */
package cn.solvavan.app.model;

import cn.solvavan.app.bean.InvoiceListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.parser.BaseParser;
import commonlibrary.response.DataLoadCallback;

/**
 * 发票列表
 */

public class InvoiceListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        // ApplyInvoiceModel and ApplyMoneyCountModel use sibling paths in the same customerInvoice
        // group.
        return "bagechuxing/customerInvoice/invoiceList";
    }

    @Override
    public BaseParser getParser() {
        return new InvoiceListParser();
    }

    public InvoiceListModel(DataLoadCallback listener, Object param, int requestType) {
        super(listener, param, requestType);
    }


    private class InvoiceListParser extends BaseParser {

        @Override
        public Object parserData(String data, Gson gson) {
            // The result of getBean is returned unchanged.
            return getBean(data, gson, InvoiceListBean.class);
        }
    }
}
