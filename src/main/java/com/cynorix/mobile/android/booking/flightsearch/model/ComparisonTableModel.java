package com.cynorix.mobile.android.booking.flightsearch.model;

/**
 *
 * Model Class to serve the Fare Comparison Chart information.
 *
 *
 */
public class ComparisonTableModel {
    /**
     * No setters or constructor exist, so these stay null unless set reflectively.
     */
    private String message;
    private String fromCabinIcon;
    private String toCabinIcon;

    public String getMessage() {
        return message;
    }
    public String getFromCabinIcon() {
        return fromCabinIcon;
    }
    public String getToCabinIcon() {
        return toCabinIcon;
    }
}
