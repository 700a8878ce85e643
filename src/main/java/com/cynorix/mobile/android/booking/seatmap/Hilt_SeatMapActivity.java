package com.cynorix.mobile.android.booking.seatmap;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base activity that injects the interactive seat map activity's fields once its context is
 * available, before SeatMapBaseActivity.onCreate reads the toggles.
 */
public abstract class Hilt_SeatMapActivity extends SeatMapBaseActivity {
  private boolean injected = false;

  Hilt_SeatMapActivity() {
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
    // The flag keeps injection to a single run even if the callback fires again or inject() is
    // called directly.
    if (!injected) {
      injected = true;
      ((SeatMapActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSeatMapActivity(UnsafeCasts.<SeatMapActivity>unsafeCast(this));
    }
  }
}
