/*
 * Fetches one PNR and reports through a PnrFetchListener: fetchPnr signals init, builds a
 * GetPnrRequest from the caller's DTO, request info and the stored GCM device id, and subscribes a
 * fresh observer to the API call. On success the observer parses the body, saves it to the trips
 * store and then reports success; IO failures and call errors both end in onPnrFetchError.
 */
package com.cynorix.mobile.android;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.trips.domain.TripInfo;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;

import app.checkin.storage.GcmDeviceIdStore;

import io.reactivex.observers.DisposableSingleObserver;

import itinerary.api.PnrApi;

import java.io.IOException;

import logging.Logger2;

import okhttp3.ResponseBody;

import app.trips.cache.TripsStore;

/**
 * Handles the API calls for fetching PNRs.
 */
public class PnrFetcher
{
    /**
     * Used as the log tag when reading or parsing the body fails.
     */
    private static final String EMPTY_TAG = "";
    private final PnrApi pnrService;
    private final GcmDeviceIdStore sessionHelper;
    private final TripsStore tripsStore;
    private final AppInfo2 requestConfig;

    public PnrFetcher(Context context, PnrApi iPnrApi, AppInfo2 requestConfig)
    {
        this.pnrService = iPnrApi;
        this.sessionHelper = new GcmDeviceIdStore(context);
        this.tripsStore = TripsStore.create(context);
        this.requestConfig = requestConfig;
    }


    private DisposableSingleObserver<ResponseBody> createPnrCallback(final PnrFetchListener listener)
    {
        return new DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onError(Throwable t)
            {
                listener.onPnrFetchError(t);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                try
                {
                    GetPNRResponse pnr = PNRSerializer.deSerializePNR(responseBody.string());
                    // Saved before the listener runs, so a listener that reads the trips store
                    // already sees this response.
                    tripsStore.saveResponse(pnr, false);
                    listener.onPnrFetchSuccess(pnr.getTripsResponse(), new TripInfo(pnr));
                }
                catch (IOException e)
                {
                    // Only IOException is caught here; any other exception from parsing, saving or
                    // the listener does not reach onPnrFetchError.
                    Logger2.error(EMPTY_TAG, e);
                    listener.onPnrFetchError(e);
                }
            }
        };
    }

    public void fetchPnr(GetPNRRequestDTO getPNRRequestDTO, PnrFetchListener listener) {
        // Called before the request is built, so the listener hears init even if building or
        // subscribing then throws.
        listener.onPnrFetchInit();
        RequestInfo requestInfo = RequestInfo.create(requestConfig, DeviceInfoProvider.get());
        String gcmDeviceId = sessionHelper.getGcmDeviceId();
        GetPnrRequest getPnrRequest = new GetPnrRequest(getPNRRequestDTO, requestInfo, gcmDeviceId);
        pnrService.getPnr(getPnrRequest).subscribe(createPnrCallback(listener));
    }
}
