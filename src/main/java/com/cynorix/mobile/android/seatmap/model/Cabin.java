/*
 * Read-only cabin record from seat-map JSON holding a type, a name, a cabin code and a list of
 * amenities; unknown JSON keys are skipped.
 */
package com.cynorix.mobile.android.seatmap.model;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Cabin {
    private String cabinType;
    private String cabinName;
    private String deltaCabinCode;
    private ArrayList<Amenity> amenities;

    public String getCabinType() {
        return cabinType;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getDeltaCabinCode() {
        return deltaCabinCode;
    }

    /**
     * Returns the held list itself, so changes a caller makes show up in this cabin.
     */
    public ArrayList<Amenity> getAmenities() {
        return amenities;
    }
}
