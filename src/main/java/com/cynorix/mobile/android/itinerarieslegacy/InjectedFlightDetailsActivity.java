/*
 * Performs Dagger Hilt member injection for a flight-details activity: the constructor registers a
 * listener that calls inject() when the activity reports its context, and inject() passes this
 * instance to the component's onFlightDetailsLoaded.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.itineraries.FlightDetailsPolaris;
import com.cynorix.mobile.android.itineraries.TripActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedFlightDetailsActivity extends TripActivity {
	private boolean injected = false;

	protected InjectedFlightDetailsActivity() {
		_initHiltInternal();
	}

	private void _initHiltInternal() {
		addOnContextAvailableListener(new OnContextAvailableListener() {
			@Override
			public void onContextAvailable(Context context) {
				inject();
			}
		});
	}

	@Override
	protected void inject() {
		// The flag makes the listener path and any direct call inject only once; the subclass must
		// be a GeneratedComponentManager and a FlightDetailsPolaris, or the casts below throw
		// ClassCastException.
		if (!injected) {
			injected = true;
			((FlightDetailsListener2) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).onFlightDetailsLoaded((FlightDetailsPolaris) UnsafeCasts.unsafeCast(this));
		}
	}
}
