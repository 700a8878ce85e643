package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

/**
 * One amenity of a brand's cabin: its code, name, type and icon.
 */
public class BrandAmenityListModel {

    @Expose
    private String itemCode;
    @Expose
    private String name;
    @Expose
    private String type;
    @Expose
    private String imageURL;

    public String getItemCode() {
        return itemCode;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getImageURL() {
        return imageURL;
    }
}
