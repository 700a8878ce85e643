/*
 * Holds three display strings for a chosen flight, its flight number label, origin and destination
 * pair and leg description, each with a plain getter and setter. Every field stays null until its
 * setter runs, and nothing here checks or formats the values.
 */
package com.cynorix.mobile.android.legacycsm.viewmodel;

public class SelectedFlightInfo {
    private String flightNoLabel;
    private String originDestinationPair;
    private String legDescription;

    public String getFlightNoLabel() {
        return flightNoLabel;
    }

    public String getLegDescription() {
        return legDescription;
    }

    public String getOriginDestinationPair() {
        return originDestinationPair;
    }

    public void setFlightNoLabel(String flightNoLabel) {
        this.flightNoLabel = flightNoLabel;
    }

    public void setLegDescription(String legDescription) {
        this.legDescription = legDescription;
    }

    public void setOriginDestinationPair(String originDestinationPair) {
        this.originDestinationPair = originDestinationPair;
    }
}
