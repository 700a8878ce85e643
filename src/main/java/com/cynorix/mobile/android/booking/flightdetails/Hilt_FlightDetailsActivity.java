package com.cynorix.mobile.android.booking.flightdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects FlightDetailsActivity's members once a context becomes available.
 */
public abstract class Hilt_FlightDetailsActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_FlightDetailsActivity() {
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
    if (!injected) {
      injected = true;
      ((FlightDetailsActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFlightDetailsActivity((FlightDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
