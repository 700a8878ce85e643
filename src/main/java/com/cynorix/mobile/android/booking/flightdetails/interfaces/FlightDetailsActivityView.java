/*
 * Callbacks to show or hide the on-time performance progress dialog and to build the fare pager
 * from cabin fare entries.
 */
package com.cynorix.mobile.android.booking.flightdetails.interfaces;

import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel;

import java.util.List;

public interface FlightDetailsActivityView {
    void showOnTimePerformanceProgressDialog();

    void hideOnTimePerformanceProgressDialog();

    void renderViewPager(List<CabinFareFlightModel> cabinFareFlightModels, boolean isReShopFlow);
}
