/*
 * Serializable holder for a car name, read and written through its getter and setter.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class CarReclerViewInfoBean implements Serializable {
    private String carName;
    private String imageUrl;


    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }
}
