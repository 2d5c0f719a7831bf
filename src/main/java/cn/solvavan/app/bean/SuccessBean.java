/*
 * Holds one flag, false by default, telling whether the payment went through.
 */
package cn.solvavan.app.bean;

import java.io.Serializable;

/**
 * Event of a finished WeChat payment.
 */
public class SuccessBean implements Serializable {
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
