package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The (marketing) airline of a flight. */
public class Airline implements Serializable {

    @Expose
    private String code;
    @Expose
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
