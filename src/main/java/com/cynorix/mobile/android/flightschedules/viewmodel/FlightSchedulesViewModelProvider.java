package com.cynorix.mobile.android.flightschedules.viewmodel;

import injection.KeyProvider;

/**
 * Supplies the flight schedules view model class name as a key.
 */
public final class FlightSchedulesViewModelProvider implements KeyProvider {

    /**
     * The key is this class name string, so it changes whenever FlightSchedulesViewModelClassName
     * does.
     */
    public static String getViewModelName() {
        return dagger.internal.Preconditions.e(FlightSchedulesViewModelClassName.getClassName());
    }
}
