/*
 * Opens the native add-passenger screen for a bridge request. The JSON action parameters become a
 * passenger types container, which is sent as an intent extra along with the callback token. The
 * result is requested through the activity's first fragment, so that fragment receives it.
 */
package com.cynorix.bridge.nativeflow;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cynorix.bridge.NativeFlowExecutor;
import com.cynorix.mobile.android.booking.FlightSearchFragment;
import com.cynorix.mobile.android.booking.flightsearch.AddPassengerActivity;
import com.cynorix.mobile.android.booking.flightsearch.model.PassengerTypesContainer;

import java.util.List;

import json.GsonProvider;

public class AddPassengerFlow implements NativeFlowExecutor{

	/**
	 * The fragment's onActivityResult must match this request code to pick up the add-passenger
	 * result.
	 */
	public static final int ADD_PASSENGER_FLOW_REQUEST_CODE = 4;
	@Override
	public void start(Context context, String calllBackToken, String actionParams) {
		PassengerTypesContainer passengerTypesContainer =
				GsonProvider.getGson().fromJson(actionParams, PassengerTypesContainer.class);
		Intent passengerIntent = new Intent(context, AddPassengerActivity.class);
        passengerIntent.putExtra("com.cynorix.mobile.android.callbackToken", calllBackToken);
		passengerIntent.putExtra("com.cynorix.mobile.android.booking.flightsearch.view.EXTRA_PASSENGER_TYPES_CONTAINER",passengerTypesContainer);
		// The context must be a FragmentActivity; any other context makes this cast throw
		// ClassCastException.
		FragmentActivity activity = (FragmentActivity) context;
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		Fragment mainFragment = fragments.get(0);
		// Only the fragment at index 0 is checked. If it is not the flight search fragment, the
		// intent is built but no screen starts.
		if(mainFragment instanceof FlightSearchFragment){
			mainFragment.startActivityForResult(passengerIntent,ADD_PASSENGER_FLOW_REQUEST_CODE);
		}
	}

}
