/*
 * Callback interface that hands over a CustomerTripsContainer once it has been loaded.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

public interface CustomerTripsListener {
    void onCustomerTripsLoaded(CustomerTripsContainer customerTripsContainer);
}
