package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A remark on a booking: its type (for example "FQTV", a frequent flyer number) and the level
 * (line) of the booking it applies to.
 */
public class Remark implements Serializable {

    @Expose
    private String remarkType;
    @Expose
    private String remarkLevel;

    public String getRemarkType() {
        return remarkType;
    }

    public String getRemarkLevel() {
        return remarkLevel;
    }
}
