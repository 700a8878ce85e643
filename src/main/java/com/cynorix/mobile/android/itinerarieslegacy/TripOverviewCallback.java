package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.android.itineraries.TripOverview;

/**
 * A callback interface for when the {@link TripOverview} has been loaded.
 */
public interface TripOverviewCallback {
    /**
     * Gives a reference to the view interface after it has been loaded.
     *
     * @param view The loaded view
     */
    void onTripOverviewLoaded(TripOverview view);
}
