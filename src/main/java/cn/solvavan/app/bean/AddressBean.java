package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * One stop of a route, as shown in the address list.
 */
public class AddressBean implements Serializable {
    private String adress;

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }
}
