/*
 * Callback through which the trip list reports the trip the user picked.
 */
package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.mirivik.models.AirportModeKey;

public interface TodayTripListViewCallback
{
    void onTripSelected(AirportModeKey airportModeKey);

}
