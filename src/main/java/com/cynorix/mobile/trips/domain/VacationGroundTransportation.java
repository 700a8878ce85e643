/*
 * Ground transportation component; the constructor passes a type to the base, but getType always
 * returns GROUND_TRANSPORTATION regardless of that argument.
 */
package com.cynorix.mobile.trips.domain;

public class VacationGroundTransportation extends TripComponent{

    public VacationGroundTransportation(String name, String startTime, String confirmationNumber, TripComponentType type) {
        super(name, startTime, confirmationNumber, type);
    }

    @Override
    public TripComponentType getType() {
        return TripComponentType.GROUND_TRANSPORTATION;
    }
}
