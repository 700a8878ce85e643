package com.cynorix.mobile.android.mirivik.carousels.arrival;

import com.cynorix.mobile.android.mirivik.carousels.CarouselModel;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.Passenger;

/**
 * Model of the arrival carousel: the arrived leg's airports and passenger, and whether the trip is
 * a vacation package and whether that package holds a hotel.
 */
public class ArrivalCarouselModel extends CarouselModel {

    private final boolean hasVacation;
    private final boolean hasHotel;

    public ArrivalCarouselModel(String originCode, String destinationCode, boolean hasVacation, boolean hasHotel,
                                Passenger passenger, AirportMapLaunchParams airportMapParams, boolean checkinEligible,
                                String confirmationNumber, String segmentId) {
        super(originCode, destinationCode, passenger, airportMapParams, checkinEligible, confirmationNumber, segmentId);
        this.hasVacation = hasVacation;
        this.hasHotel = hasHotel;
    }

    public boolean hasVacation() {
        return hasVacation;
    }

    public boolean hasHotel() {
        return hasHotel;
    }
}
