package com.cynorix.mobile.android.booking.reshop.services.model;

import com.google.gson.annotations.Expose;

/** The trip of the booked solution that the flight offers request replaces. */
public class ReShopCurrentSolution {

    @Expose
    private String tripId;

    public ReShopCurrentSolution(String tripId) {
        this.tripId = tripId;
    }

    public String getTripId() {
        return tripId;
    }
}
