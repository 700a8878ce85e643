package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.interfaces;

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto;

/**
 * The flight change purchase confirmation screen as its presenter drives it: a progress message
 * while the changed trip is fetched again, then the screen the member asked for.
 */
public interface FlightChangePurchaseConfirmationView {

    void displayProgressDialog(String message);

    void navigateToFlightDetails(String confirmationNumber);

    void navigateToMiriVik();

    void navigateToStandbyList(FlightLegDetailDto flightLegDetailDto);
}
