package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.trips.domain.TripInfo;

import java.util.List;

/**
 * Callbacks for the results of a trip search.
 */
public interface TripSearchCallback {
    /**
     * Called with the trips that were found.
     *
     * @param flightTripsList A <code>List</code><{@link com.cynorix.mobile.trips.domain.TripInfo}>
     *                   of all the flights associated with this trip that were found
     */
    void onFindTripSuccessfulResult(List<TripInfo> flightTripsList);

    /**
     * Registers the trip for arrival notifications.
     */
    void registerTripForArrivalNotification();
}
