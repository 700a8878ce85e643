/*
 * Injects a LOPASupportingSeatMapActivity once its context exists: the constructor registers a
 * listener that calls inject(), which fetches this activity's component and passes the activity to
 * its LOPASupportingSeatMapActivity_GeneratedInjector.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.booking.seatmap.SeatMapBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LOPASupportingSeatMapActivity extends SeatMapBaseActivity {
   private boolean injected = false;

  Hilt_LOPASupportingSeatMapActivity() {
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
    // The flag is set before injecting, so repeat calls do nothing and a failed injection is not
    // retried.
    if (!injected) {
      injected = true;
      ((LOPASupportingSeatMapActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLOPASupportingSeatMapActivity(UnsafeCasts.<LOPASupportingSeatMapActivity>unsafeCast(this));
    }
  }
}
