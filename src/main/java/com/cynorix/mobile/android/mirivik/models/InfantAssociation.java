package com.cynorix.mobile.android.mirivik.models;

import java.io.Serializable;

/**
 * Links a passenger to the other side of an infant-in-arms pair. The passenger type tells which
 * side the holder is: PASSENGER_WITH_INFANT for the carrier (the associated passenger is the
 * infant), INFANT_PASSENGER for the infant (the associated passenger is the carrier).
 */
public class InfantAssociation implements Serializable {

    private final BasePassenger associatedPassenger;
    private final PassengerType passengerType;

    public InfantAssociation(BasePassenger associatedPassenger, PassengerType passengerType) {
        this.associatedPassenger = associatedPassenger;
        this.passengerType = passengerType;
    }

    public BasePassenger getAssociatedPassenger() {
        return associatedPassenger;
    }

    public PassengerType getPassengerType() {
        return passengerType;
    }
}
