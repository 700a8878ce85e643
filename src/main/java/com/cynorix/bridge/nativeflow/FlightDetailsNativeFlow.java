/*
 * Opens the native flight details screen. FlightDetailsBuilder turns the action parameters into a
 * FlightDetails model, which is sent as an extra with the callback token, and the hosting activity
 * requests the result under code 50.
 */
package com.cynorix.bridge.nativeflow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.booking.flightdetails.FlightDetailsActivity;
import com.cynorix.mobile.android.booking.flightdetails.helper.FlightDetailsBuilder;
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public class FlightDetailsNativeFlow implements NativeFlowExecutor {

    public static final int FLIGHT_DETAILS_FLOW_REQUEST_CODE =50;

    @Override
    public void start(Context context, String calllBackToken, String actionParams) {
       FlightDetails flightDetails= FlightDetailsBuilder.getFlightDetails(actionParams);
        Intent passengerIntent = new Intent(context, FlightDetailsActivity.class);
        passengerIntent.putExtra("com.cynorix.mobile.android.callbackToken", calllBackToken);
        passengerIntent.putExtra("com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_MODEL",flightDetails);
        // findActivity walks the context wrappers to the hosting Activity, so the result goes to
        // the activity rather than to a fragment.
        Activity activity = (Activity) FragmentComponentManager.findActivity(context);
        activity.startActivityForResult(passengerIntent,FLIGHT_DETAILS_FLOW_REQUEST_CODE );
    }
}
