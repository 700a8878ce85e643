/*
 * Handles the passenger selection result: when the intent carries the selection extra, it turns
 * the PassengerTypesContainer into JSON and calls the script's nativeFlow completion function with
 * the callback token and that JSON; otherwise it does nothing.
 */
package com.cynorix.bridge;

import android.content.Intent;

import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;

import json.GsonProvider;

public class AddPassengerFlowHandler extends NativeFlowHandler{

	@Override
	public void handle(Intent data, RhinoService rhino) {
		if(data.hasExtra("com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_SELECTION_RESULTS")) {
			String callbackToken = data.getStringExtra("com.cynorix.mobile.android.callbackToken");
			PassengerTypesContainer passengerTypes = data.getParcelableExtra("com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_SELECTION_RESULTS");
			String passengerJsonResults = GsonProvider.getGson().toJson(passengerTypes);

			rhino.callJsFunction("tw.bridge.nativeFlow.onCompletion", new String[]{callbackToken, passengerJsonResults});
		}
	}
}
