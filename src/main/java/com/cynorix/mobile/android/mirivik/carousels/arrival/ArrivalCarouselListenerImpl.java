/*
 * Answers arrival carousel callbacks by forwarding each one to the outward navigator together with
 * the Context given at construction. Values coming from the action, such as the airport code or
 * bag track params, are passed through unchanged. The confirmation number is captured once, so
 * every trip overview launched from this listener uses the booking it was created with.
 */
package com.cynorix.mobile.android.mirivik.carousels.arrival;

import android.content.Context;

import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.AirportMapLaunchParams;
import com.cynorix.mobile.android.mirivik.models.BagTrackFlowParams;

public class ArrivalCarouselListenerImpl implements ArrivalCarouselListener {

    private Context context;
    /**
     * Used only by startTripsOverviewFlow; startAddBagsFlow takes its own confirmation number as a
     * parameter, which shadows this field.
     */
    private String confirmationNumber;
    private MiriVikOutwardNavigator outwardNavigator;

    public ArrivalCarouselListenerImpl(Context context, String confirmationNumber, MiriVikOutwardNavigator outwardNavigator) {
        this.context = context;
        this.confirmationNumber = confirmationNumber;
        this.outwardNavigator = outwardNavigator;
    }

    @Override
    public void startCityDetailAirportFlow(String airportCode) {
        outwardNavigator.navigateToCityDetailAirportFlow(context, airportCode);
    }

    @Override
    public void startCarRentalFlow() {
        outwardNavigator.navigateToCarRentals(context);
    }

    @Override
    public void startHotelWebView() {
        outwardNavigator.navigateToHotels(context);
    }

    @Override
    public void startTripsOverviewFlow() {
        outwardNavigator.navigateToTripOverview(context, confirmationNumber);
    }

    @Override
    public void startAirportMapFlow(AirportMapLaunchParams airportMapParams) {
        outwardNavigator.navigateToAirportMaps(context, airportMapParams);
    }

    @Override
    public void startBagSearchFlow() {
        outwardNavigator.navigateToBagSearch(context);
    }

    @Override
    public void startBagsViewFlow(BagTrackFlowParams params) {
        outwardNavigator.navigateToBagTrack(context, params);
    }

    @Override
    public void startAddBagsFlow(String confirmationNumber, String originCode, String segmentId) {
        // Do nothing
    }

}
