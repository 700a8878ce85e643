/*
 * Turns a check-in deep link into CHECK_IN link data. When the link carries both an origin and a
 * confirmation number, it also sends a PNR validation request, whose result goes to a
 * PnrDeepLinkHandlerCallback wrapping a MyTripsDeepLinkHandler built in the constructor. The link
 * data is returned to the caller whether or not a request was sent.
 */
package com.cynorix.mobile.android.deeplink.handlers;

import android.net.Uri;

import com.cynorix.apiclient.SpiceActivity;
import com.cynorix.apiclient.ValidatePnrRequest;
import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.basemodule.network.models.v2.RequestInfo;
import com.cynorix.mobile.android.deeplink.DeepLinkCallback;
import com.cynorix.mobile.android.deeplink.DeepLinkData;
import com.cynorix.mobile.android.deeplink.DeepLinkType;

import appinfo.AppInfo2;
import appinfo.DeviceInfoProvider;
import app.deeplink.pnr.PnrDeepLinkHandlerCallback;
import itinerary.api.PnrApi;

public class CheckInDeepLinkHandler {
    private final DeepLinkCallback listener;
    private final SpiceActivity activity;
	private final MyTripsDeepLinkHandler myTripsHandler;

	public CheckInDeepLinkHandler(SpiceActivity activity, DeepLinkCallback listener, PnrApi callback, ItineraryManager pnrService) {
        this.listener = listener;
        this.activity = activity;
        // The request info is built once from application and device details and handed to the
        // inner My Trips handler, which the validation callback then reuses.
        RequestInfo requestInfo = RequestInfo.create(AppInfo2.from(activity.getApplicationContext()), DeviceInfoProvider.get());
        myTripsHandler = new MyTripsDeepLinkHandler(activity, listener, callback, requestInfo, pnrService);
    }

    public DeepLinkData handleUri(Uri uri) {
        DeepLinkData data = parseParams(uri);
        String recordLocator = data.getRecordLocator();
        String carrierCode = data.getOrigin();
        // Both values are required. For "?origin=X&confirmationNumber=ABC" the request is built as
        // ("X", "ABC"); if either parameter is absent, no request runs and the listener is not
        // called from here.
        if (recordLocator != null && carrierCode != null) {
            ValidatePnrRequest request = new ValidatePnrRequest(carrierCode, recordLocator);
            activity.executeRequest(request, new PnrDeepLinkHandlerCallback(myTripsHandler, data, listener));
        }

        return data;
    }

    DeepLinkData parseParams(Uri uri) {

        DeepLinkData data = new DeepLinkData();
        String origin = uri.getQueryParameter("origin");
        String recordLocator = uri.getQueryParameter("confirmationNumber");
        data.setOrigin(origin);
        data.setRecordLocator(recordLocator);
        // Always marked as a first-time check-in launch, whatever else the link contains.
        data.setFirstTimeLaunchCheckIn(true);
        data.setDeepLinkType(DeepLinkType.CHECK_IN);

        return data;
    }
}
