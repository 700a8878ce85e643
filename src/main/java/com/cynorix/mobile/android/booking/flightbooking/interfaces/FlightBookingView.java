/*
 * Declares the flight booking screen contract for showing a network error dialog and showing or
 * hiding a progress indicator.
 */
package com.cynorix.mobile.android.booking.flightbooking.interfaces;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

public interface FlightBookingView {

    void showErrorDialog(final NetworkError error);

    void showProgress();

    void hideProgress();
}
