package com.cynorix.mobile.trips.mytrips.viewmodel;

import android.content.res.Resources;

import com.cynorix.mobile.services.bean.itineraries.Flight;

/**
 * What a flight leg's details show: the performance statistics of the flight (delays,
 * cancellations, delays over sixty minutes) and which detail sections are visible.
 */
public interface IFlightLegViewModel {

    void setPerformanceStat(Flight flight);

    int getPerformanceDetailsVisibility();

    int getMealServicesVisibility();

    int getServicesDisclaimerVisibility();

    int getOnTimeVisibility();

    int getMovieShownVisibility();

    String getDelayStatValue(Resources resources);

    String getCancellationsStatValue(Resources resources);

    String getSixtyMinDelayedStatValue(Resources resources);

    int getDelayStatVisibility(Resources resources);

    int getCancellationsStatVisibility(Resources resources);

    int getSixtyMinDelayedStatVisibility(Resources resources);

    int getAmenitiesVisibility();
}
