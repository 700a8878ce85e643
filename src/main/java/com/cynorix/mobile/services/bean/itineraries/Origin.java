package com.cynorix.mobile.services.bean.itineraries;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.Objects;

/** The departure airport of a trip, an itinerary or a flight. */
public class Origin implements Serializable {

    @Expose
    private String code;
    @Expose
    private String name;
    @Expose
    private Address address;
    @Expose
    private boolean domestic;
    @Expose
    private boolean observeDST;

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

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public boolean isDomestic() {
        return domestic;
    }

    public void setDomestic(boolean domestic) {
        this.domestic = domestic;
    }

    public boolean isObserveDST() {
        return observeDST;
    }

    public void setObserveDST(boolean observeDST) {
        this.observeDST = observeDST;
    }

    /** An airport is valid once it has a code. */
    public boolean isValid() {
        return code != null && !code.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        return Objects.equals(code, ((Origin) other).code);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
