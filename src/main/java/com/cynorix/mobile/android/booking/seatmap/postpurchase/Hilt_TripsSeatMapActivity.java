/*
 * Injects a TripsSeatMapActivity once its context exists: the constructor registers a listener
 * that calls inject(), which fetches this activity's component and passes the activity to its
 * TripsSeatMapActivity_GeneratedInjector.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TripsSeatMapActivity extends SeatMapBaseActivity {
   private boolean injected = false;

  Hilt_TripsSeatMapActivity() {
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

  protected void inject() {
    // The flag flips before injecting, so repeat calls do nothing and a failed injection is not
    // retried.
    if (!injected) {
      injected = true;
      ((TripsSeatMapActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTripsSeatMapActivity(UnsafeCasts.<TripsSeatMapActivity>unsafeCast(this));
    }
  }
}
