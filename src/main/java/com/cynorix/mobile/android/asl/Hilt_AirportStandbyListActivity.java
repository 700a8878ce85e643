package com.cynorix.mobile.android.asl;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects AirportStandbyListActivity's members once a context becomes available.
 */
public abstract class Hilt_AirportStandbyListActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_AirportStandbyListActivity() {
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
      ((AirportStandbyListActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAirportStandbyListActivity((AirportStandbyListActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
