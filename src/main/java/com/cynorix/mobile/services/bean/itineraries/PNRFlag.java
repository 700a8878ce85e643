package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** A named flag of a trip (e.g. "HAS_TBXB_PIN_FLAG") and its value ("true", "CONCUR", ...). */
public class PNRFlag implements Serializable {
    @Expose
    private String name;
    @Expose
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
