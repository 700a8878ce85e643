package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/** The aircraft of a flight: its description and its airline and industry type codes. */
public class Equipment implements Serializable {

    @Expose
    private String description;
    @Expose
    private String deltaCode;
    @Expose
    private String industryCode;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeltaCode() {
        return deltaCode;
    }

    public void setDeltaCode(String deltaCode) {
        this.deltaCode = deltaCode;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }
}
