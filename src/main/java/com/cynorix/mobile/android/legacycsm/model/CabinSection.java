/*
 * Holds one section of a cabin: its seat rows, seat configuration, amenities, cabin name and type,
 * and a section title.
 */
package com.cynorix.mobile.android.legacycsm.model;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.seatmap.model.Amenity;

import java.util.ArrayList;

public class CabinSection {

    private String cabinName;
    private String cabinType;
    private String seatmapSectionTitle;
    private ArrayList<SeatRow> seatRows;
    private ArrayList<SeatConfiguration> seatConfiguration;
    private ArrayList<Amenity> amenities;

    /**
     * May return null, since there is no empty-list fallback as in CabinModel.getAmenities.
     */
    public ArrayList<Amenity> getAmenities() {
        return amenities;
    }

    public String getCabinName() {
        return cabinName;
    }

    public String getCabinType() {
        return cabinType;
    }

    public ArrayList<SeatConfiguration> getSeatConfiguration() {
        return seatConfiguration;
    }

    public ArrayList<SeatRow> getSeatRows() {
        return seatRows;
    }

    public String getSeatmapSectionTitle() {
        return seatmapSectionTitle;
    }

    /**
     * Reads the same field as getSeatmapSectionTitle, so the two always return the same value.
     */
    public String getSectionDisplayName() {
        return seatmapSectionTitle;
    }

    public void setAmenities(ArrayList<Amenity> amenities) {
        this.amenities = amenities;
    }

    public void setCabinName(String cabinName) {
        this.cabinName = cabinName;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public void setSeatConfiguration(@NonNull ArrayList<SeatConfiguration> seatConfiguration) {
        this.seatConfiguration = seatConfiguration;
    }

    public void setSeatRows(ArrayList<SeatRow> seatRows) {
        this.seatRows = seatRows;
    }

    /**
     * The parameter is named sectionName, but it sets seatmapSectionTitle, which both title
     * getters return.
     */
    public void setSeatmapSectionTitle(String sectionName) {
        this.seatmapSectionTitle = sectionName;
    }
}
