/*
 * Fare-details view contract that callers fill through setters: separate CabinFare lists for miles
 * fares and money fares, an error string for the fare spinner, the initial widget state from a
 * SearchCriteria, the passenger-type choices and the default position of the money/miles toggle.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces;

import com.cynorix.mobile.android.booking.flightbooking.legacy.model.CabinFare;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.defaultsandlookups.SearchCriteria;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;

import java.util.List;

public interface FareDetailsView {
    void setFareSpinnerMilesFares(List<CabinFare> fares);

    void setFareSpinnerMoneyFares(List<CabinFare> fares);

    void setFareSpinnerError(String fareSpinnerError);

    void setViewsFromCriteria(SearchCriteria searchCriteria);

    void setPaxTypeList(List<PassengerType> paxTypeList);

    void setMoneyMilesToggleDefault(boolean isPositionOneChecked);
}
