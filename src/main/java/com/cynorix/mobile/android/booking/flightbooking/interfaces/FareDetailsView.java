/*
 * Declares the callbacks a fare-details screen implements to receive the cabin fares for the miles
 * and money spinners, a spinner error message and the passenger type list.
 */
package com.cynorix.mobile.android.booking.flightbooking.interfaces;

import com.cynorix.mobile.android.booking.flightbooking.model.CabinFare;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerType;

import java.util.List;

public interface FareDetailsView {

    void setFareSpinnerMilesFares(final List<CabinFare> milesSpinnerContent);

    void setFareSpinnerMoneyFares(final List<CabinFare> cashSpinnerContent);

    void setFareSpinnerError(final String error);

    void setPaxTypeList(final List<PassengerType> paxTypeList);
}
