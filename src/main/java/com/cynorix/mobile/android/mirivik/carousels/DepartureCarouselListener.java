/*
 * Adds the five departure-only flows to the shared carousel callbacks; the departure actions in
 * CarouselAction cast their listener to this type, so a departure carousel must be given an
 * implementation of it.
 */
package com.cynorix.mobile.android.mirivik.carousels;

import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.models.UpgradeStandbyParams;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.SeatMapFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;

public interface DepartureCarouselListener extends CarouselListener {
    void startSpecialServicesFlow(SpecialServiceFlowParams specialServiceFlowParams);
    void startSeatMapFlow(SeatMapFlowParams seatMapFlowParams);
    void startFlightDetailsFlow(FlightDetailsFlowParams flightDetailsFlowParams);
    void startUpgradeStandbyFlow(UpgradeStandbyParams upgradeStandbyParams);
    void showTodayTrips(MultiTripsKey multiTripsKey);
}
