/*
 * Base activity that injects TripSupportActivity's dependencies once its context becomes
 * available. The constructor registers a listener, and the listener calls inject(). inject()
 * reaches the Hilt component through GeneratedComponentManager and passes this activity to
 * TripSupportActivityInjector. Each step assumes the concrete instance is a TripSupportActivity
 * that also implements GeneratedComponentManager.
 */
package com.cynorix.mobile.android.tripsupport.views;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TripSupportActivity extends BaseActivity {
  /**
   * Guards against a second injection if inject() is reached again.
   */
  private boolean injected = false;

  Hilt_TripSupportActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener runs when the activity's context is attached during creation, so members are
    // set before the subclass's creation code can use them.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a re-entrant call made during injection does nothing.
      injected = true;
      // Both casts are unchecked and rely on the runtime type; a wrong type fails here with
      // ClassCastException.
      TripSupportActivityInjector tripSupportActivityInjector = ((TripSupportActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());
      TripSupportActivity tripSupportActivity = (TripSupportActivity) UnsafeCasts.unsafeCast(this);
      tripSupportActivityInjector.injectTripSupportActivity(tripSupportActivity);
    }
  }
}
