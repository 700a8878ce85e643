package com.cynorix.mobile.services.bean.internationalcheckin;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A state (code and name) of a country's address form.
 */
public class State implements Serializable {
    @Expose
    private String statecode = "";
    @Expose
    private String statename = "";

    public String getStatecode() {
        return statecode;
    }

    public void setStatecode(String statecode) {
        this.statecode = statecode;
    }

    public String getStatename() {
        return statename;
    }

    public void setStatename(String statename) {
        this.statename = statename;
    }
}
