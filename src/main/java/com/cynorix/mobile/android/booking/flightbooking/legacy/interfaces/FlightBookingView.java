/*
 * Minimal view contract for showing and hiding progress and for reporting a NetworkError, which
 * the annotation requires to be non-null.
 */
package com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;

public interface FlightBookingView {
    void showProgress();

    void hideProgress();

    void showErrorDialog(@NonNull NetworkError error);
}
