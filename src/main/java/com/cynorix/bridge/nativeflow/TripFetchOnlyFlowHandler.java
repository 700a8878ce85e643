/*
 * Fetches a PNR from the itinerary API and caches it, with protected hooks that subclasses
 * override to act on the result. loadPnr builds the request from the confirmation number, names,
 * app and device info and the stored device id, then subscribes the observer from
 * getSingleObserver. On success the observer dismisses the progress dialog, deserializes the body
 * into pnrResponse, saves it to the trips store and calls onTripLoaded; on failure it calls
 * onErrorResponse. Both hooks do nothing here.
 */
package com.cynorix.bridge.nativeflow;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.TripsResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

import device.AppInfo;
import device.DeviceInfoProvider;

import io.reactivex.observers.DisposableSingleObserver;

import itinerary.api.PnrApi;

import java.io.IOException;

import logging.AppLogger;

import okhttp3.ResponseBody;

import app.checkin.storage.GcmDeviceIdStore;

import app.trips.cache.TripsStore;

public class TripFetchOnlyFlowHandler {
    private static final String TAG = TripFetchOnlyFlowHandler.class.getSimpleName();
    /**
     * Set by savePNRResponse and null until a response succeeds. getTrip and getTripsResponse read
     * it, so they only make sense after that.
     */
    protected GetPNRResponse pnrResponse;
    private final TripsStore databaseHelper;
    private final GcmDeviceIdStore fcmRepository;
    private final AppInfo appInfo;
    private final PnrApi itineraryApiClient;
    private final UserSessionManager sessionManager;

    TripFetchOnlyFlowHandler(TripsStore databaseHelper, GcmDeviceIdStore fcmRepository,
                             AppInfo appInfo, PnrApi itineraryApiClient,
                             UserSessionManager sessionManager) {
        this.databaseHelper = databaseHelper;
        this.fcmRepository = fcmRepository;
        this.appInfo = appInfo;
        this.itineraryApiClient = itineraryApiClient;
        this.sessionManager = sessionManager;
    }

    static String getTag() {
        return TAG;
    }

    public GetPNRResponse getPnrResponse() {
        return pnrResponse;
    }

    /**
     * Returns a new observer on every call, so each loadPnr gets its own subscription.
     */
    protected DisposableSingleObserver<ResponseBody> getSingleObserver() {
        return new DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onSuccess(@io.reactivex.annotations.NonNull ResponseBody responseBody2) {
                try {
                    CustomProgress.dismiss();
                    savePNRResponse(responseBody2.string());
                    // getTripsResponse and getTrip read pnrResponse, so they must run after
                    // savePNRResponse has set it.
                    onTripLoaded(getTripsResponse(), getTrip());
                } catch (IOException e) {
                    // A body read failure is logged and reported through onErrorResponse.
                    AppLogger.error(getTag(), e);
                    onErrorResponse(new ErrorResponse(e.getMessage()));
                }
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                CustomProgress.dismiss();
                onErrorResponse(new ErrorResponse(e.getMessage()));
            }
        };
    }

    protected void onTripLoaded(TripsResponse tripsResponse, TripInfo tripInfo) {
        //noop
    }

    protected void onErrorResponse(ErrorResponse errorResponse) {
        //noop
    }

    protected TripInfo getTrip() {
        return new TripInfo(pnrResponse);
    }

    protected TripsResponse getTripsResponse() {
        return pnrResponse.getTripsResponse();
    }

    protected void loadPnr(String confirmationNumber, String firstName, String lastName) {
        // The request DTO is built for a lookup by confirmation number together with the
        // traveller's first and last name.
        GetPNRRequestDTO pnrRequest = GetPNRRequestDTO.getPNRRequestDTOForConfirmationNumber(confirmationNumber, firstName, lastName);
        RequestInfo info = RequestInfo.create(appInfo, DeviceInfoProvider.getDeviceInfo());
        String fcmToken = fcmRepository.getGcmDeviceId();
        GetPnrRequest pnrRequest2 = new GetPnrRequest(pnrRequest, info, fcmToken);
        this.itineraryApiClient.getPnr(pnrRequest2).subscribe(getSingleObserver());
    }

    protected void savePNRResponse(String responseBody) {
        this.pnrResponse = PNRSerializer.deSerializePNR(responseBody);
        // When a user is signed in, the PNR is marked as a profile trip if one of its passengers
        // carries the session's customer number. Without a session the flag stays as deserialized.
        if (sessionManager.isUserSessionAvailable()) {
            pnrResponse.setIsProfile(pnrResponse.hasPassengerByCustomerId(sessionManager.getUserSession().getSmNumber()));
        }
        // The save comes after the profile flag is set, so the cached copy includes it. The second
        // argument is passed as false.
        databaseHelper.saveResponse(pnrResponse, false);
    }
}
