/*
 * Callback interface whose one method receives a single city list entry.
 */
package cn.solvavan.app.callback2;

import cn.solvavan.app.bean.CityBean;

public interface CitySelectListener {
    void onCitySelected(CityBean.DataEntity.ListEntity city);
}
