package com.cynorix.mobile.android.cybedex.model;

/** Origin airport of a health-form request. */
public class CybeDexOriginAirport {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
