/*
 * Holds a list of OrderBean's PriceLogEntity lines, one per priced item, beside the BaseBean
 * fields. Any change to PriceLogEntity changes this reply as well.
 */
package cn.solvavan.app.bean;

import java.util.List;

/**
 * Answer to the price lines of an order.
 */
public class PriceDetailBean extends BaseBean {
    private List<OrderBean.DataEntity.ListEntity.PriceLogEntity> data;

    public List<OrderBean.DataEntity.ListEntity.PriceLogEntity> getData() {
        return data;
    }

    public void setData(List<OrderBean.DataEntity.ListEntity.PriceLogEntity> data) {
        this.data = data;
    }
}
