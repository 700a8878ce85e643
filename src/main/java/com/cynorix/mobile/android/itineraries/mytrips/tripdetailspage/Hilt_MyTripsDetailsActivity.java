package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.itineraries.ItineraryBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects MyTripsDetailsActivity's members once a context becomes available.
 */
public abstract class Hilt_MyTripsDetailsActivity extends ItineraryBaseActivity {
  private boolean injected = false;

  Hilt_MyTripsDetailsActivity() {
    super();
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
    // The flag limits injection to one run, even if inject() is also called directly.
    if (!injected) {
      injected = true;
      ((MyTripsDetailsActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyTripsDetailsActivity((MyTripsDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
