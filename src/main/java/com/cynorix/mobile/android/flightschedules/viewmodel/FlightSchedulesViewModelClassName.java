package com.cynorix.mobile.android.flightschedules.viewmodel;

/**
 * Fully qualified class name of the flight schedules view model.
 */
public final class FlightSchedulesViewModelClassName {
    /**
     * Must match the view model's fully qualified name exactly. Keys built from this string break
     * on a rename.
     */
    public static String getClassName() {
        return "com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel";
    }
}
