package com.cynorix.mobile.android.booking.seatmap.services.model;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A passenger of a seat map answer: who they are, the passenger they travel with (a lap infant's
 * adult), and their seat on each flight leg.
 */
public class PassengerModel {

    @Expose
    private String passengerReferenceId;
    @Expose
    private String associatedPassengerReferenceId;
    @Expose
    private String customerId;
    @Expose
    private String firstName;
    @Expose
    private String lastName;
    @Expose
    private String firstNIN;
    @Expose
    private String lastNIN;
    @Expose
    private String passengerInitials;
    @Expose
    private String passengerType;
    @Expose
    private String age;
    @Expose
    private boolean defaultName;
    @Expose
    private boolean loggedInCustomer;
    @Expose
    private List<FlightSeatModel> flightSeatList = new ArrayList<>();

    public String getPassengerReferenceId() {
        return passengerReferenceId;
    }

    public Optional<String> getAssociatedPassengerReferenceId() {
        return Optional.fromNullable(associatedPassengerReferenceId);
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstNIN() {
        return firstNIN;
    }

    public String getLastNIN() {
        return lastNIN;
    }

    public String getPassengerInitials() {
        return passengerInitials;
    }

    public String getPassengerType() {
        return passengerType;
    }

    public String getAge() {
        return age;
    }

    public boolean isDefaultName() {
        return defaultName;
    }

    public boolean isLoggedInCustomer() {
        return loggedInCustomer;
    }

    public List<FlightSeatModel> getFlightSeatList() {
        return flightSeatList;
    }
}
