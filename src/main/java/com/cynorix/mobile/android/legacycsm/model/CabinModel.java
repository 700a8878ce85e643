/*
 * Describes one cabin: its name, type, brand id and widest column count, its amenities, and the
 * CabinSection list that holds its seat rows.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.seatmap.model.Amenity;

import java.util.ArrayList;

/**
 * A Cabin should contain 1..many seat sections.
 */
public class CabinModel {

    private String cabinName;
    private String cabinType;
    private int maxColumnCount;
    private ArrayList<CabinSection> sections;
    private ArrayList<Amenity> amenities;
    private String brandId;

    /**
     * Never returns null. A missing list yields a fresh empty ArrayList that is not stored, so
     * items added to it are lost; a stored list is returned itself, so edits to it change this
     * model.
     */
    public ArrayList<Amenity> getAmenities() {
        return (amenities == null) ?  new ArrayList<>() : amenities;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getCabinType() {
        return cabinType;
    }

    public int getMaxColumnCount() {
        return maxColumnCount;
    }

    /**
     * Unlike getAmenities, this has no fallback and returns null when no sections were set.
     */
    public ArrayList<CabinSection> getSections() {
        return sections;
    }

    public void setAmenities(ArrayList<Amenity> amenities) {
        this.amenities = amenities;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public void setMaxColumnCount(int maxColumnCount) {
        this.maxColumnCount = maxColumnCount;
    }

    public void setSections(ArrayList<CabinSection> sections) {
        this.sections = sections;
    }
}
