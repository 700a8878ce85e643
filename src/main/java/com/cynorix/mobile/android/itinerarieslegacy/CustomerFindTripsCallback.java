package com.cynorix.mobile.android.itinerarieslegacy;

/**
 * A callback interface for when the {@link CustomerFindTrips} view has been loaded.
 */
public interface CustomerFindTripsCallback {
    /**
     * Gives a reference to the view interface after it has been loaded.
     *
     * @param view The loaded view
     */
    void onCustomerFindTripsLoaded(CustomerFindTrips view);
}
