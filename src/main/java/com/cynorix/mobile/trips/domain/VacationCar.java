/*
 * Car trip component; getType always reports CAR, ignoring the stored type.
 */
package com.cynorix.mobile.trips.domain;

public class VacationCar extends TripComponent {
    @Override
    public TripComponentType getType(){
        return TripComponentType.CAR;
    }
}
