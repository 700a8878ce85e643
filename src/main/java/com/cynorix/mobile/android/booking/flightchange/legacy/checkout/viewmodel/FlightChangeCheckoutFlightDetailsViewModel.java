/*
 * Backs the flight details card on flight change checkout for one trip and fare. The constructor
 * fills the base class fields and takes the per-leg brand list from the fare. The getters show the
 * flight number and arrow, hide the confirmation and ticket numbers, and show a standby badge only
 * for standby bookings.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.viewmodel;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.android.booking.flightchange.legacy.FlightChangeFlightDetailsBaseViewModel;
import com.cynorix.mobile.android.booking.flightchange.legacy.interfaces.FlightChangeFlightDetailsCallbacks;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Fare;
import com.cynorix.mobile.android.booking.flightchange.legacy.search.model.Trip;

public class FlightChangeCheckoutFlightDetailsViewModel extends FlightChangeFlightDetailsBaseViewModel {

    /**
     * The fare must not be null, since its brand list is read here at once; callbacks may be null.
     */
    public FlightChangeCheckoutFlightDetailsViewModel(@NonNull Trip trip, @NonNull Fare fare, boolean isStandBy, @Nullable FlightChangeFlightDetailsCallbacks callbacks) {
        this.isStandBy = isStandBy;
        this.trip = trip;
        this.fare = fare;
        this.brandByFlightLegList = fare.getBrandByFlightLeg();
        this.callbacks = callbacks;
    }

    @Override
    public int getStandByBadgeVisibility() {
        return isStandBy ? View.VISIBLE : View.GONE;
    }

    @Override
    public int getFlightNumberVisibility() {
        return View.VISIBLE;
    }

    @Override
    public int getConfirmationNumberVisibility() {
        return View.GONE;
    }

    @Override
    public int getTicketNumberVisibility() {
        return View.GONE;
    }

    @Override
    public int getArrowVisibility() {
        return View.VISIBLE;
    }

    @Override
    public String getHeaderText(Context context) {
        // The header comes from a fixed string resource, not from the trip.
        return context.getString(StringResources.checkoutFlightDetailsHeader);
    }
}
