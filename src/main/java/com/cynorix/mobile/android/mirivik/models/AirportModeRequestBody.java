/*
 * Copies a trip into the request fields that get serialized, reading them from
 * UpgradeOptionDetails accessors whose names differ from the fields they fill.
 */
package com.cynorix.mobile.android.mirivik.models;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;

/**
 * Request body object for Airport Mode endpoints
 */
public class AirportModeRequestBody implements ProguardJsonMappable {

    private String firstName;
    private String lastName;
    private String departureDate;
    private String origin;
    private String destination;
    private String confirmationNumber;

    public AirportModeRequestBody(UpgradeOptionDetails trip) {
        this.origin = trip.getLabel();
        this.destination = trip.getCode();
        this.confirmationNumber = trip.getTitle();
        // departureDate comes from getPrice, and the first and last names come from getSubtitle
        // and getDescription.
        this.departureDate = trip.getPrice();
        this.firstName = trip.getSubtitle();
        this.lastName = trip.getDescription();
    }
}
