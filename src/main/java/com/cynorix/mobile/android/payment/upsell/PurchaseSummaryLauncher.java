/*
 * Starts the upsell purchase summary by calling a JavaScript function through the bridge service
 * with three arguments: the stored PNR value, the channel code and the offer as JSON. It logs a
 * warning and stops when the offer is null, or when the response lacks a first passenger, a first
 * itinerary or a first flight in that itinerary.
 */
package com.cynorix.mobile.android.payment.upsell;

import com.cynorix.bridge.RhinoService;
import com.cynorix.mobile.android.basemodule.commons.core.collections.CollectionUtils2;
import com.cynorix.mobile.android.payment.upsell.models.PurchaseFlowChannel;
import com.cynorix.mobile.services.bean.alacarte.AlaCarteUpsellFare;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import app.trips.cache.TripsStore;

import logging.Logger2;

import org.apache.commons.lang3.StringEscapeUtils;

import json.GsonProvider;

public class PurchaseSummaryLauncher {

    private static final String TAG = "PurchaseSummaryLauncher";

    private TripsStore pnrDatabaseHelper;
    private RhinoService rhino;



    public PurchaseSummaryLauncher(TripsStore pnrDatabaseHelper, RhinoService rhino) {
        this.pnrDatabaseHelper = pnrDatabaseHelper;
        this.rhino = rhino;
    }

    /**
     * True only when the passenger list, the itinerary list and the first itinerary's flight list
     * each have a first element; the short-circuit means get runs only after the itinerary is
     * known to be present.
     */
    private boolean isAllDataAvailableToLaunchSeatMap(GetPNRResponse pnrResponse) {
        return CollectionUtils2.firstOptional(pnrResponse.getPassengers()).isPresent()
                && CollectionUtils2.firstOptional(pnrResponse.getItineraries()).isPresent()
                && CollectionUtils2.firstOptional(CollectionUtils2.firstOptional(pnrResponse.getItineraries()).get().getFlights()).isPresent();
    }

    public void startPurchaseSummaryFlow(GetPNRResponse pnrResponse, PurchaseFlowChannel channel, AlaCarteUpsellFare offer) {
        if (offer == null) {
            Logger2.warn(TAG, "upsell purchase called, but no offer present in pnrResponse");
            return;
        }

        // The record locator is mapped to a stored value from the trips store; this lookup happens
        // before the data check.
        String pnr = pnrDatabaseHelper.getStoredValue(pnrResponse.getRecordLocator());
        if (!isAllDataAvailableToLaunchSeatMap(pnrResponse)) {
            Logger2.warn(TAG, "upsell purchase called, but data not available in pnrResponse");
            return;
        }

        // The PNR value and the offer JSON are escaped as ECMAScript strings, so quotes and
        // backslashes in them are escaped before they reach the script; the channel code is passed
        // unchanged.
        rhino.callJsFunction("delta.startPurchaseSummaryFlow",
                new String[]{StringEscapeUtils.escapeEcmaScript(pnr), channel.getCode(),
                        StringEscapeUtils.escapeEcmaScript(GsonProvider.getGson().toJson(offer))});
    }

}
