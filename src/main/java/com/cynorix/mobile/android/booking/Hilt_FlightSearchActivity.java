/*
 * Hilt base for FlightSearchActivity. Its constructor registers a listener that injects the
 * activity's fields as soon as a context is available. The injected flag makes the component call
 * happen at most once, so any later call to inject does nothing.
 */
package com.cynorix.mobile.android.booking;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

abstract class Hilt_FlightSearchActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_FlightSearchActivity() {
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
      ((FlightSearchActivity_GeneratedInjector) ((GeneratedComponentManager)UnsafeCasts.unsafeCast(this)).generatedComponent()).injectFlightSearchActivity(((FlightSearchActivity) UnsafeCasts.unsafeCast(this)));
    }
  }
}
