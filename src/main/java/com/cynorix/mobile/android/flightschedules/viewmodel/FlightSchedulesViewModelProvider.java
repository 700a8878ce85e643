package com.cynorix.mobile.android.flightschedules.viewmodel;

import inject.Provider;

/**
 * Supplies the flight schedules view model class name as a key.
 */
public final class FlightSchedulesViewModelProvider implements Provider {

    /**
     * The key is this class name string, so it changes whenever FlightSchedulesViewModelClassName
     * does.
     */
    public static String getViewModelName() {
        return dagger.internal.Preconditions.checkNotNullFromProvides(FlightSchedulesViewModelClassName.getClassName());
    }
}
