package com.cynorix.mobile.services.bean.flightstatus;

import java.io.Serializable;

/** One amenity of a cabin on a flight status leg (a meal, power, Wi-Fi ...), as the service sends it. */
public class AmenitiesList implements Serializable {
    private String cabinCode;
    private String serviceCode;
    private String iconUrl;
    private String iataDescription;
    private String description;

    public String getCabinCode() {
        return cabinCode;
    }

    public void setCabinCode(String cabinCode) {
        this.cabinCode = cabinCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIataDescription() {
        return iataDescription;
    }

    public void setIataDescription(String iataDescription) {
        this.iataDescription = iataDescription;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
