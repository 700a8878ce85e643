package com.cynorix.mobile.android.booking.legacy.seatmap.viewmodel;

import android.view.View;

import com.google.gson.annotations.Expose;

/**
 * One flight leg of the upsell miles dialog: its description and, when the leg can be paid with
 * miles, the miles per passenger and in total; otherwise the "not eligible" text shows instead.
 */
public class UpsellMilesUnavailableViewModel {

    @Expose
    private String legDescription;
    @Expose
    private String perPassengerMiles;
    @Expose
    private String totalMiles;
    @Expose
    private boolean milesEligible;

    public String getLegDescription() {
        return legDescription;
    }

    public String getPerPassengerMiles() {
        return perPassengerMiles;
    }

    public String getTotalMiles() {
        return totalMiles;
    }

    public int getMilesVisibility() {
        return milesEligible ? View.VISIBLE : View.GONE;
    }

    public int getMilesNotEligibleVisibility() {
        return milesEligible ? View.GONE : View.VISIBLE;
    }
}
