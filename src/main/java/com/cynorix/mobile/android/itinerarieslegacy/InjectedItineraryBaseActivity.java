/*
 * Hooks Dagger Hilt injection into an itinerary activity: a listener added in the constructor
 * calls inject() once a context is available, and inject() passes this instance, as an
 * UpgradeRequestActivity, to the component's UpgradeRequestInjector.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.itineraries.ItineraryBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class InjectedItineraryBaseActivity extends ItineraryBaseActivity {
	private boolean injected = false;

	InjectedItineraryBaseActivity() {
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
		// Only the first call reaches the component; later listener or direct calls do nothing.
		if (!injected) {
			injected = true;
			((UpgradeRequestInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((UpgradeRequestActivity) UnsafeCasts.unsafeCast(this));
		}
	}
}
