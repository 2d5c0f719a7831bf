/*
 * Keeps one city as an id and a name. It does not extend BaseBean, and it is Serializable, so it
 * can be stored or passed on its own.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * The city the user rents in.
 */
public class ShareCityBean implements Serializable {
    private String cityId;
    private String cityName;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
