/*
 * Implements the departure callbacks that every departure listener shares. Special services, seat
 * map and flight details go to the outward navigator with the stored Context, while today's trips
 * opens TodayTripsListActivity from the fragment. Subclasses supply the remaining CarouselListener
 * and DepartureCarouselListener methods.
 */
package com.cynorix.mobile.android.mirivik.carousels.departure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.cynorix.mobile.android.mirivik.carousels.DepartureCarouselListener;
import com.cynorix.mobile.android.mirivik.di.contract.MiriVikOutwardNavigator;
import com.cynorix.mobile.android.mirivik.models.MultiTripsKey;
import com.cynorix.mobile.android.mirivik.views.FlightDetailsFlowParams;
import com.cynorix.mobile.android.mirivik.views.SeatMapFlowParams;
import com.cynorix.mobile.android.mirivik.views.SpecialServiceFlowParams;
import com.cynorix.mobile.android.mirivik.views.TodayTripsListActivity;

public abstract class BaseDepartureCarouselListenerImpl implements DepartureCarouselListener {
    protected Context context;
    private final Fragment fragment;
    protected MiriVikOutwardNavigator outwardNavigator;

    public BaseDepartureCarouselListenerImpl(Context context, Fragment fragment, MiriVikOutwardNavigator outwardNavigator) {
        this.context = context;
        this.fragment = fragment;
        this.outwardNavigator = outwardNavigator;
    }

    @Override
    public void startSpecialServicesFlow(SpecialServiceFlowParams specialServiceFlowParams) {
        outwardNavigator.navigateToSSR(context, specialServiceFlowParams);
    }

    @Override
    public void startSeatMapFlow(SeatMapFlowParams seatMapFlowParams) {
        // Only the inner SeatMapParams goes to the navigator, so a null seatMapFlowParams throws
        // NullPointerException here.
        outwardNavigator.navigateToSeatMaps(context, seatMapFlowParams.getSeatMapParams());
    }

    @Override
    public void startFlightDetailsFlow(FlightDetailsFlowParams flightDetailsFlowParams) {
        outwardNavigator.navigateToFlightDetails(context, flightDetailsFlowParams);
    }

    @Override
    public void showTodayTrips(MultiTripsKey multiTripsCacheKey) {
        final Bundle bundle = new Bundle();
        // The key travels in the intent extras under this exact name.
        bundle.putParcelable("MULTI_TRIPS_CACHE_KEY", multiTripsCacheKey);

        final Intent intent = new Intent(context, TodayTripsListActivity.class);
        intent.putExtras(bundle);

        // The activity is started through the fragment rather than the context, so the result for
        // request code 101 is delivered to that fragment's onActivityResult.
        fragment.startActivityForResult(intent, 101);
    }

    @Override
    public void startTripsOverviewFlow() {

    }
}
