package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * The image of one seat map icon for the mobile apps, keyed in the seat map content messages by
 * icon id; it travels to the seat key screen inside a HashMap extra, hence Serializable.
 */
public class SeatMapMobileIcons implements Serializable {

    @Expose
    private String androidImageUrl;

    public SeatMapMobileIcons(String androidImageUrl) {
        this.androidImageUrl = androidImageUrl;
    }

    public String getAndroidImageUrl() {
        return androidImageUrl;
    }
}
