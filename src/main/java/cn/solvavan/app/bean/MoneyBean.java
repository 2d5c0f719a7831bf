/*
 * Serializable holder for a single double countMoney, which reads 0.0 when never set.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

public class MoneyBean implements Serializable {

    private double countMoney;

    public double getCountMoney() {
        return countMoney;
    }

    public void setCountMoney(double countMoney) {
        this.countMoney = countMoney;
    }
}
