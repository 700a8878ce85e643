package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A passenger of a reshop itinerary: name, SkyMiles number, contact email and phone, and the
 * flights (with seats) of the new itinerary.
 */
public class ReshopPaxSeatInfo implements ProguardJsonMappable {

    @Expose private String firstNamePassenger;
    @Expose private String lastNamePassenger;
    @Expose private String skyMilesNumber;
    @Expose private String emailAddress;
    @Expose private String phoneNumber;
    @Expose private List<ReshopSegments> segments = new ArrayList<>();

    public String getFirstNamePassenger() {
        return firstNamePassenger;
    }

    public String getLastNamePassenger() {
        return lastNamePassenger;
    }

    public String getSkyMilesNumber() {
        return skyMilesNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<ReshopSegments> getSegments() {
        return segments;
    }
}
