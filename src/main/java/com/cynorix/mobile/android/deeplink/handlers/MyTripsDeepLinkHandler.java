/*
 * Turns a My Trips deep link into MY_TRIPS link data, then fetches the matching PNR by
 * confirmation number and traveler name through the itinerary manager. A one-shot observer created
 * per fetch deserializes the response and reports a null result or a "FAIL" status as a failure.
 * Otherwise it saves the PNR to the trips store and then passes the original link data to the
 * listener's onSuccess. handleUri returns the data right after starting the fetch, so callers
 * receive it before the result arrives.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.net.Uri;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;
import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;
import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;
import com.cynorix.mobile.services.bean.ErrorResponse;
import com.cynorix.mobile.services.bean.PNRSerializer;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import app.errors.NetworkErrorMapper;
import app.trips.cache.TripsStore;
import itinerary.api.PnrApi;

import java.io.IOException;

import okhttp3.ResponseBody;

public class MyTripsDeepLinkHandler {
    private static final String LOG_TAG = "a";
    private final SpiceActivity activity;
    private final DeepLinkCallback listener;
    public final PnrApi callback;
    private final ItineraryManager pnrService;
    private RequestInfo requestInfo;

    public MyTripsDeepLinkHandler(SpiceActivity activity, DeepLinkCallback listener, PnrApi callback, RequestInfo requestInfo, ItineraryManager pnrService) {
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
        this.requestInfo = requestInfo;
        this.pnrService = pnrService;
    }

    /**
     * Captures the parsed link data so the success path hands back exactly what handleUri or the
     * caller of fetchPnr supplied.
     */
    private io.reactivex.observers.DisposableSingleObserver<ResponseBody> createPnrCallback(final DeepLinkData data) {
        return new io.reactivex.observers.DisposableSingleObserver<ResponseBody>() {

            @Override
            public void onError(Throwable throwable) {
                Optional<NetworkError> networkError = NetworkErrorMapper.toNetworkError(throwable);
                ErrorResponse
                        response = new ErrorResponse(false);
                // When the throwable cannot be mapped to a network error, a plain
                // ErrorResponse(false) is reported instead of a resource-based message.
                if (networkError.isPresent()) {
                    response = ErrorResponse.createErrorResponse(networkError.get(), activity.getResources());
                }
                listener.onFailure(response);
            }

            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    // string() reads the whole body into memory; an IOException here is logged and
                    // reported as a failure carrying its message.
                    GetPNRResponse pnr = PNRSerializer.deSerializePNR(responseBody.string());

                    if (pnr == null) {
                        listener.onFailure(new ErrorResponse(false));
                        return;
                    }

                    // The status check ignores case, so "fail" or "Fail" also count as failure,
                    // and the server's error message is passed on.
                    if ("FAIL".equalsIgnoreCase(pnr.getStatus())) {
                        ErrorResponse response = new ErrorResponse(pnr.getErrorMessage());
                        listener.onFailure(response);
                        return;
                    }
                    // Saving comes before notifying, so anything the listener reads from the trips
                    // store already includes this PNR.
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
        // Any of the three values can be null when the link omits it; they are forwarded as they
        // are.
        pnrService.fetchPnrByConfirmation(recordLocator,firstName,lastName,createPnrCallback(data));
    }

    DeepLinkData parseParams(Uri uri) {

        DeepLinkData data = new DeepLinkData();
        String firstName = uri.getQueryParameter("firstName");
        String lastName = uri.getQueryParameter("lastName");
        String dpRecordLocator = uri.getQueryParameter("confirmationNo");
        String confirmationNumber = uri.getQueryParameter("recordLocator");
        String mytripsPage = uri.getQueryParameter("pageName");
        String dpSegmentId = uri.getQueryParameter("segmentNumber");
        String segmentId = uri.getQueryParameter("segmentId");
        String marketingCampaign = uri.getQueryParameter("mkcpgn");
        String dpMarketingCampaign = uri.getQueryParameter("MkCpgn");
        String legId = uri.getQueryParameter("legId");

        // Record locator precedence is confirmationNo, then confirmationNumber, then
        // recordLocator. "?recordLocator=AAA&confirmationNumber=BBB" gives BBB, and adding
        // confirmationNo=CCC gives CCC.
        if(uri.getQueryParameter("confirmationNumber") != null)
            confirmationNumber = uri.getQueryParameter("confirmationNumber");

        data.setFirstName(firstName);
        data.setLastName(lastName);
        data.setRecordLocator(dpRecordLocator == null ? confirmationNumber : dpRecordLocator);
        data.setPageName(mytripsPage);
        // segmentNumber wins over segmentId, and lowercase mkcpgn wins over MkCpgn, because query
        // keys are matched case-sensitively.
        data.setSegmentId(dpSegmentId == null ? segmentId : dpSegmentId);
        data.setMarketingCampaign(marketingCampaign == null ? dpMarketingCampaign : marketingCampaign);
        data.setLegId(legId);
        data.setDeepLinkType(DeepLinkType.MY_TRIPS);

        return data;
    }
}
