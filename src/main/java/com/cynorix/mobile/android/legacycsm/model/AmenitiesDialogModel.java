/*
 * Holds an amenities dialog's content: a title, a list of Amenity entries and a FooterNote. Every
 * field is marked @Expose for Gson. The getters return whatever was stored, so any of them may
 * return null.
 */
package com.cynorix.mobile.android.legacycsm.model;

import com.cynorix.mobile.android.seatmap.model.Amenity;
import com.google.gson.annotations.Expose;

import java.util.List;

public class AmenitiesDialogModel {

    @Expose
    private String title;

    @Expose
    private List<Amenity> amenities;

    @Expose
    private FooterNote footerNote;

    public List<Amenity> getAmenities() {
        return amenities;
    }

    public FooterNote getFooterNote() {
        return footerNote;
    }

    public String getTitle() {
        return title;
    }

    public void setAmenities(List<Amenity> amenities) {
        this.amenities = amenities;
    }

    public void setFooterNote(FooterNote footerNote) {
        this.footerNote = footerNote;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
