package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.mirivik.models.Passenger;

import java.util.ArrayList;

/**
 * Tag of the special services carousel item: the trip, the passenger and the list that the
 * special services screen receives as its flight numbers.
 */
public class SpecialServiceFlowParams {

    private final String recordLocator;
    private final Passenger passenger;
    private final ArrayList<String> flightNumber;

    public SpecialServiceFlowParams(String recordLocator, Passenger passenger, ArrayList<String> flightNumber) {
        this.recordLocator = recordLocator;
        this.passenger = passenger;
        this.flightNumber = flightNumber;
    }

    public String getRecordLocator() {
        return recordLocator;
    }

    public Passenger getPassenger() {
        return passenger;
    }

    public ArrayList<String> getFlightNumber() {
        return flightNumber;
    }
}
