package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** A fare class (cabin/brand) a flight is booked in. */
public class ClassOfService implements Serializable {

    @Expose
    private String code;
    @Expose
    private String description;
    @Expose
    private String shortFareOption;
    @Expose
    private String fullFareOption;
    @Expose
    private String coreBrand;
    @Expose
    private String onlyFareOption;
    @Expose
    private String brandId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortFareOption() {
        return shortFareOption;
    }

    public String getFullFareOption() {
        return fullFareOption;
    }

    /** The brand (cabin product) name the fare belongs to. */
    public String getCoreBrand() {
        return coreBrand;
    }

    /** The fare option name on its own, without the brand. */
    public String getOnlyFareOption() {
        return onlyFareOption;
    }

    /** The id of the brand the fare belongs to, or null. */
    public String getBrandId() {
        return brandId;
    }
}
