/*
 * Extends the fetch-only handler so that a loaded trip is rendered and a failure is shown, both
 * through the TripOverviewFlow.View passed in. onTripLoaded goes to navigateToTripOverview and
 * onErrorResponse goes to showErrorMessage, each a protected step a subclass can override.
 */
package com.cynorix.bridge.nativeflow;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

import device.AppInfo;

import itinerary.api.PnrApi;

import app.checkin.storage.GcmDeviceIdStore;

import app.trips.cache.TripsStore;

public class TripOverviewFlowHandler extends TripFetchOnlyFlowHandler {
    /**
     * Set once in the constructor and used for every render and error.
     */
    private TripOverviewFlow.View view;

    TripOverviewFlowHandler(
            TripOverviewFlow.View view, TripsStore tripsStore,
            GcmDeviceIdStore gcmDeviceIdStore, AppInfo appInfo,
            PnrApi pnrApi, UserSessionManager sessionManager
    ) {
        super(tripsStore, gcmDeviceIdStore, appInfo, pnrApi, sessionManager);
        this.view = view;
    }

    @Override
    protected TripInfo getTrip() {
        return new TripInfo(pnrResponse);
    }

    protected void navigateToTripOverview(TripsResponse tripsResponse, TripInfo tripInfo) {
        this.view.render(tripsResponse, tripInfo);
    }

    @Override
    protected void onTripLoaded(TripsResponse tripsResponse, TripInfo tripInfo) {
        navigateToTripOverview(tripsResponse, tripInfo);
    }

    @Override
    protected void onErrorResponse(ErrorResponse errorResponse) {
        showErrorMessage(errorResponse);
    }

    protected void showErrorMessage(ErrorResponse errorResponse) {
        this.view.showErrorDialog(errorResponse);
    }
}
