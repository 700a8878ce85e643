/*
 * Specializes FlightBookingBaseViewModel for the flight booking screen. It passes every
 * constructor argument unchanged to the base class and overrides two visibility getters. The logo
 * and the best-fare info icon are always reported as View.INVISIBLE, so they keep their layout
 * space but are not drawn. Only flightBookingCriteria is marked Nullable, and sessionManager has
 * no annotation.
 */
package com.cynorix.mobile.android.booking.flightbooking;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dralavik.DralavikDetailsListener;

import com.cynorix.mobile.android.booking.flightbooking.legacy.interfaces.FlightBookingLaunchCallbacks;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingSearchCriteria;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.CabinFarePresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.presenter.ProfilePresenter;
import com.cynorix.mobile.android.booking.flightbooking.legacy.viewmodel.FlightBookingBaseViewModel;
import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.BookFlightNavigator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public class FlightBookingViewModel extends FlightBookingBaseViewModel {

    /**
     * Package-private constructor, so only classes in
     * com.cynorix.mobile.android.booking.flightbooking can create this view model directly.
     */
    FlightBookingViewModel(@NonNull Context context, @NonNull FlightBookingLaunchCallbacks callbackState, @NonNull FlightBookingSearchCriteria searchCriteria,
                           @NonNull CabinFarePresenter presenter, @NonNull ProfilePresenter profilePresenter,
                           @Nullable FlightBookingCriteria flightBookingCriteria,
                           @NonNull DralavikDetailsListener dralavikDetailsListener, @NonNull BookFlightNavigator bookFlightNavigator, UserSessionManager sessionManager ) {
        super(context, callbackState, searchCriteria, presenter, profilePresenter, flightBookingCriteria, dralavikDetailsListener, bookFlightNavigator, sessionManager);
    }

    @Override
    public int getLogoVisibility() {
        // INVISIBLE rather than GONE keeps the logo's space reserved, so the views around it do
        // not shift.
        return View.INVISIBLE;
    }

    @Override
    public int getBestFareInfoIconVisibility() {
        // Same choice as the logo: the icon stays hidden but still takes up its space in the
        // layout.
        return View.INVISIBLE;
    }

}
