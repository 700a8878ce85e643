package com.cynorix.mobile.android.cybedex.model;

/** Booking of a health-form request. */
public class CybeDexBookingReference {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
