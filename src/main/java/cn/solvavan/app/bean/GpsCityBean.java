/*
 * Carries one city, as an id and a name, beside the common reply fields of BaseBean. data is null
 * until setData is called or the object is filled.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Answer to the city at a position.
 */
public class GpsCityBean extends BaseBean {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * Both fields are Strings, and id is kept as text rather than a number.
     */
    public static class DataEntity implements Serializable {
        private String id;
        private String cityName;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }
    }
}
