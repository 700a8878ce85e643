package com.cynorix.mobile.android.cybedex.model;

import java.util.ArrayList;
import java.util.List;

/** The passengers of one flight that an attestation covers. */
public class FlightAttestationModel {
    private List<CybeDexPassengerModel> passengers = new ArrayList<>();
    /** The day ("yyyy-MM-dd") the passengers attested; the JSON key is a reading of the name. */
    private String attestationDate;

    public List<CybeDexPassengerModel> getPassengers() {
        return passengers;
    }

    public void setPassengers(List<CybeDexPassengerModel> passengers) {
        this.passengers = passengers;
    }

    public String getAttestationDate() {
        return attestationDate;
    }

    public void setAttestationDate(String attestationDate) {
        this.attestationDate = attestationDate;
    }
}
