package com.cynorix.mobile.android.cybedex.model;

import java.util.ArrayList;
import java.util.List;

/** Body of the health-form retrieve and update calls: the passengers, the origin airport and the booking. */
public class CybeDexRequest {
    private List<CybeDexPassengerModel> passengers = new ArrayList<>();
    private CybeDexOriginAirport originAirport;
    private CybeDexBookingReference bookingReference;

    public List<CybeDexPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<CybeDexPassengerModel> passengers) {
        this.passengers = passengers;
    }

    public CybeDexOriginAirport getOriginAirport() {
        return originAirport;
    }

    public void setOriginAirport(CybeDexOriginAirport originAirport) {
        this.originAirport = originAirport;
    }

    public CybeDexBookingReference getBookingReference() {
        return bookingReference;
    }

    public void setBookingReference(CybeDexBookingReference bookingReference) {
        this.bookingReference = bookingReference;
    }
}
