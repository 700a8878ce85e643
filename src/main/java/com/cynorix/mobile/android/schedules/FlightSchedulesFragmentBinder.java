/*
 * Declares one hook that receives a FlightSchedulesFragment instance to bind.
 */
package com.cynorix.mobile.android.schedules;

public interface FlightSchedulesFragmentBinder {
    void bindFragment(FlightSchedulesFragment flightSchedulesFragment);
}
