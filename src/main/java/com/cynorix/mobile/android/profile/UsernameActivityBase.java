/*
 * Injects a UsernameActivity when its context becomes available, through a listener that the
 * constructor registers. inject() casts the generated component to UsernameActivityInjector, so
 * the concrete object must provide that type and be a UsernameActivity.
 */
package com.cynorix.mobile.android.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class UsernameActivityBase extends SpiceActivity {
  private boolean injected = false;

  UsernameActivityBase() {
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
    // Once the flag is set, later calls skip injection, even if the first attempt threw.
    if (!injected) {
      injected = true;
      ((UsernameActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUsernameActivity((UsernameActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
