/*
 * Callbacks PnrFetcher uses: init before the request is built, then either success with the parsed
 * result or error.
 */
package com.cynorix.mobile.android;

import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

/**
 * Listener for fetching a PNR.
 */
public interface PnrFetchListener {

    void onPnrFetchInit();

    void onPnrFetchSuccess(TripsResponse tripsResponse, TripInfo tripInfo);

    void onPnrFetchError(Throwable throwable);
}
