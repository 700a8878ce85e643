package com.cynorix.mobile.android.mirivik.carousels;

import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;

/**
 * Callbacks shared by the departure and arrival carousels. Actions that only one side offers are
 * in DepartureCarouselListener and ArrivalCarouselListener.
 */
public interface CarouselListener {
    void startAddBagsFlow(String confirmationNumber, String originCode, String segmentId);
    void startBagSearchFlow();
    void startBagsViewFlow(BagTrackFlowParams params);
    void startTripsOverviewFlow();
    void startAirportMapFlow(AirportMapLaunchParams airportMapParams);
}
