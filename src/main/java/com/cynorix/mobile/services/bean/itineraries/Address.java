package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The address of an airport of a trip; its name is the city line shown for the airport, and its
 * timezone the airport's zone id.
 */
public class Address implements Serializable {

    @Expose
    private String name;

    @Expose
    private Country country;

    @Expose
    private String timezone;

    @Expose
    private String code;

    @Expose
    private String category;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Country getCountry() {
        return country;
    }

    public void setCountry(Country country) {
        this.country = country;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
