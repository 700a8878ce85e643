package com.cynorix.mobile.android.cybedex.model;

import java.util.ArrayList;
import java.util.List;

/** The passengers of one flight that an attestation covers. */
public class FlightAttestationModel {
    private List<CybeDexPassengerModel> passengers = new ArrayList<>();

    public List<CybeDexPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<CybeDexPassengerModel> passengers) {
        this.passengers = passengers;
    }
}
