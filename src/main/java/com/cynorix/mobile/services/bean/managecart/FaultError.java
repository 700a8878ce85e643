package com.cynorix.mobile.services.bean.managecart;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The error of a cart answer's fault: its code and message. */
public class FaultError implements Serializable {
    @Expose
    private String errorCode;
    @Expose
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
