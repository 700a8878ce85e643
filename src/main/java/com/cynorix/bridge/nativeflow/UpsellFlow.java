/*
 * Starts an upsell fare refresh for a trip already in the local cache. The JSON parameters build
 * an UpsellInfo, and their confirmationNumber field picks the cached PNR, whose record locator is
 * then set as the confirmation number. refreshFare runs with the hosting activity and an upsell
 * state built from that PNR.
 */
package com.cynorix.bridge.nativeflow;

import android.app.Activity;
import android.content.Context;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.upsell.UpsellInfo;
import com.cynorix.mobile.services.bean.JSONResponseFactory;
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.codehaus.jackson.JsonNode;

import app.trips.cache.TripsStore;

import app.itinerary.upsell.UpsellState;

public class UpsellFlow implements NativeFlowExecutor{


	@Override
	public void start(Context context, String callBackToken, String actionParams) {
		JsonNode jsonResponse = JSONResponseFactory.readJSONToNode(actionParams);
		UpsellInfo upsellInfo = UpsellInfo.from(jsonResponse);
		GetPNRResponse pnrResponse = TripsStore.create(context).getCachedPnr(jsonResponse.path("confirmationNumber").asText());
		upsellInfo.setConfirmationNumber(pnrResponse.getRecordLocator());
		upsellInfo.refreshFare((Activity) FragmentComponentManager.findActivity(context), UpsellState.createForUpsell(pnrResponse,upsellInfo));
	}

}
