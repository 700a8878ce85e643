/*
 * Turns a seat map deep link into SEAT_MAP link data and fetches the matching PNR by confirmation
 * number and traveler name. Each fetch gets its own observer, which deserializes the body and
 * reports a null result or a "FAIL" status as failure. Otherwise the observer saves the PNR to the
 * trips store before giving the original link data to the listener. handleUri returns the parsed
 * data as soon as the fetch has been started.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.net.Uri;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import app.trips.cache.TripsStore;
import itinerary.api.PnrApi;

import java.io.IOException;

import okhttp3.ResponseBody;

public class SeatMapDeepLinkHandler {
    private static final String LOG_TAG = "j";
    private final SpiceActivity activity;
    private final DeepLinkCallback listener;
    public final PnrApi callback;
    private final ItineraryManager pnrService;

    public SeatMapDeepLinkHandler(SpiceActivity activity, DeepLinkCallback listener, PnrApi callback, ItineraryManager pnrService) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        this.pnrService = pnrService;
    }

    private io.reactivex.observers.DisposableSingleObserver<ResponseBody> createPnrCallback(final DeepLinkData data) {
        return new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {

            @Override
            public void onError(Throwable throwable) {
                // The throwable's message is passed on without any mapping, so it may be null.
                ErrorResponse response = new ErrorResponse(throwable.getMessage());
                listener.onFailure(response);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // Reading the body can throw IOException, which is logged and reported to the
                    // listener with its message.
                    GetPNRResponse pnr = PNRSerializer.deSerializePNR(responseBody.string());

                    if (pnr == null) {
                        listener.onFailure(new ErrorResponse(false));
                        return;
                    }

                    // Compared ignoring case, so any casing of "FAIL" is treated as failure and
                    // the server's error message is forwarded.
                    if ("FAIL".equalsIgnoreCase(pnr.getStatus())) {
                        ErrorResponse response = new ErrorResponse(pnr.getErrorMessage());
                        listener.onFailure(response);
                        return;
                    }
                    // Stored before the listener runs, so the listener can already read the saved
                    // trip.
                    TripsStore.create(activity).saveResponse(pnr, false);
                    listener.onSuccess(data);
                } catch (IOException e) {
                    ErrorLogger.logException(LOG_TAG, e);
                    ErrorResponse response = new ErrorResponse(e.getMessage());
                    listener.onFailure(response);
                }
            }
        };
    }

    public DeepLinkData handleUri(Uri uri) {
        DeepLinkData data = parseParams(uri);
        fetchPnr(data);
        return data;
    }

    public void fetchPnr(DeepLinkData data) {
        String lastName = data.getLastName();
        String firstName = data.getFirstName();
        String recordLocator = data.getRecordLocator();
        // Missing name or locator parameters arrive here as null and are forwarded unchanged.
        pnrService.fetchPnrByConfirmation(recordLocator, firstName, lastName, createPnrCallback(data));
    }

    DeepLinkData parseParams(Uri uri) {
        DeepLinkData data = new DeepLinkData();
        String dpFirstName = uri.getQueryParameter("firstName");
        String dpLastName = uri.getQueryParameter("lastName");
        String dpRecordLocator = uri.getQueryParameter("confirmationNo");
        String recordLocator = uri.getQueryParameter("recordLocator");
        String dpSegmentId = uri.getQueryParameter("segmentNumber");
        String dpLegId = uri.getQueryParameter("legId");
        String seatMapPage = uri.getQueryParameter("pageName");
        String marketingCampaign = uri.getQueryParameter("mkcpgn");
        String dpMarketingCampaign = uri.getQueryParameter("MkCpgn");
        String segmentId = uri.getQueryParameter("segmentId");

        // Unlike the My Trips handler, this one reads no confirmationNumber parameter.
        // confirmationNo wins over recordLocator, segmentNumber over segmentId, and lowercase
        // mkcpgn over MkCpgn. For "?recordLocator=AAA&confirmationNo=BBB" the record locator is
        // BBB.
        data.setSegmentId(dpSegmentId == null ? segmentId : dpSegmentId);
        data.setMarketingCampaign(marketingCampaign == null ? dpMarketingCampaign : marketingCampaign);
        data.setFirstName(dpFirstName);
        data.setLastName(dpLastName);
        data.setRecordLocator(dpRecordLocator == null ? recordLocator : dpRecordLocator);
        data.setLegId(dpLegId);
        data.setPageName(seatMapPage);
        data.setDeepLinkType(DeepLinkType.SEAT_MAP);

        return data;
    }
}
