package com.cynorix.mobile.services.bean.managecart;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The outcome of a cart operation ("faultDO"): its status and, when it failed, the error. */
public class FaultDO implements Serializable {
    @Expose
    private String status;
    @Expose
    private FaultError error;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public FaultError getError() {
        return error;
    }

    public void setError(FaultError error) {
        this.error = error;
    }
}
