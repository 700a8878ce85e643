/*
 * Fetches a fresh PNR from the remote PnrApi for a record already held in the local TripsStore
 * cache, then writes the reply back to that cache. fetchPnr drives the flow: validatePnr fails the
 * callback when the PNR is not cached, and getCachedPnr supplies the first passenger's name for
 * the request. createCallback builds the observer that parses and stores the reply, and requestPnr
 * assembles the request body and subscribes that observer. The Context given to the constructor is
 * used at every step to open the cache, the device-id store and the app info.
 */
package com.cynorix.mobile.services.core;

import android.content.Context;

import com.cynorix.apiclient.StringResponseCallback;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.itineraries.services.models.GetPnrRequest;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRRequestDTO;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;
import com.cynorix.mobile.services.bean.itineraries.Passenger;

import app.checkin.storage.GcmDeviceIdStore;
import app.trips.cache.TripsStore;
import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import io.reactivex.observers.DisposableSingleObserver;
import itinerary.api.PnrApi;

import java.io.IOException;

import okhttp3.ResponseBody;

/**
 * Requests PNRs from the service and caches the responses
 *
 */
public class ServiceFactory {

    /**
     * Tag passed to ErrorLogger with each logged failure.
     */
    private static final String logTag = "h";
    private Context context;

    public ServiceFactory(Context context) {
        this.context = context;
    }

    private boolean validatePnr(String pnr, StringResponseCallback originalRequester) {
        TripsStore cache = TripsStore.create(context);
        boolean found = cache.hasPnr(pnr);
        if (!found) {
            // The failure goes to the callback as well as the false return, so fetchPnr only needs
            // to stop.
            originalRequester.onFailure(new ErrorResponse("Pnr record not found."));
            return false;
        }
        return true;
    }

    public GetPNRResponse getCachedPnr(String pnr) {
        TripsStore cache = TripsStore.create(context);
        return cache.getCachedPnr(pnr);
    }

    public DisposableSingleObserver<ResponseBody> createCallback(final StringResponseCallback cb) {
        return new DisposableSingleObserver<ResponseBody>() {
            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(logTag, e);
                ErrorResponse errorResponse = new ErrorResponse(e.getMessage());
                cb.onFailure(errorResponse);
            }

            @Override
            public void onSuccess(ResponseBody responseStream) {
                try {
                    // If reading the body throws IOException, nothing is cached, and the callback
                    // gets an ErrorResponse built from the exception message.
                    String body = responseStream.string();
                    GetPNRResponse deserializedResponse = PNRSerializer.deSerializePNR(body);
                    TripsStore cache = TripsStore.create(context);
                    // The cache is written before the callback fires, so a caller that reads the
                    // cache in onSuccess sees the new response.
                    cache.saveResponse(deserializedResponse, false);
                    // The callback receives the raw response text, not the deserialized
                    // GetPNRResponse.
                    cb.onSuccess(body);
                } catch (IOException e) {
                    ErrorLogger.log(logTag, e);
                    ErrorResponse errorResponse = new ErrorResponse(e.getMessage());
                    cb.onFailure(errorResponse);
                }
            }
        };
    }

    public void requestPnr(String pnr, Passenger passengerName,
                           DisposableSingleObserver<ResponseBody> callback, PnrApi api) {

        // The booking is identified by the confirmation number plus the passenger's first and last
        // names.
        GetPNRRequestDTO requestDto = GetPNRRequestDTO
                .getPNRRequestDTOForConfirmationNumber(pnr,
                        passengerName.getFirstName(),
                        passengerName.getLastName());

        GcmDeviceIdStore deviceIdStore = new GcmDeviceIdStore(context);
        String cachedDeviceId = deviceIdStore.getGcmDeviceId();
        AppInfo2 appInfo2 = AppInfo2.create(context);
        RequestInfo requestInfo = RequestInfo.create(appInfo2,
                DeviceInfoProvider.get());
        GetPnrRequest requestBody = new GetPnrRequest(requestDto, requestInfo, cachedDeviceId);

        // Subscribing starts the request; the observer passed in gets exactly one of onSuccess or
        // onError, and whoever holds it can dispose it.
        api.getPnr(requestBody)
                .subscribe(callback);
    }

    public void fetchPnr(String pnr, StringResponseCallback stringCallback,
                         PnrApi api) {
        boolean shouldContinue = validatePnr(pnr, stringCallback);
        if (shouldContinue) {
            GetPNRResponse pnrResponse = getCachedPnr(pnr);
            // Only the first passenger of the cached record is used to identify the booking in the
            // new request.
            Passenger passengerName = pnrResponse.getFirstPassenger();
            DisposableSingleObserver<ResponseBody> callback = createCallback(stringCallback);
            requestPnr(pnr, passengerName, callback, api);
        }
    }
}
