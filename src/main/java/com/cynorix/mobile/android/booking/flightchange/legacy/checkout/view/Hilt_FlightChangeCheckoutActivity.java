/*
 * Base for the checkout activity that injects it at most once, when a context becomes available.
 * The constructor registers the listener; inject casts the activity to a component manager and
 * passes the activity to that component's injector.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_FlightChangeCheckoutActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_FlightChangeCheckoutActivity() {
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
    // The flag stops a second call, from the listener or a subclass, from injecting again.
    if (!injected) {
      injected = true;
      ((FlightChangeCheckoutActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFlightChangeCheckoutActivity((FlightChangeCheckoutActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
