package com.cynorix.mobile.services.bean.internationalcheckin;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A U.S. address of a check-in travel document: street, city and state (a state code once it is
 * sent).
 */
public class USAddress implements Serializable {
    @Expose
    private String streetAddress;
    @Expose
    private String city;
    @Expose
    private String state;

    public String getStreetAddress() {
        return streetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        this.streetAddress = streetAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
