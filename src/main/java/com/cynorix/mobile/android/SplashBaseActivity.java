/*
 * Mirrors the login base activity for the splash screen: the first context-available callback runs
 * inject, which obtains the generated component through GeneratedComponentManager, casts it to
 * SplashScreenInjector and injects this as a SplashScreenActivity.
 */
package com.cynorix.mobile.android;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/** Injects the activity's dependencies as soon as a context is available. */
abstract class SplashBaseActivity extends SpiceActivity {
  private boolean injected = false;

  SplashBaseActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            inject();
          }
        });
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      SplashScreenInjector injector = ((SplashScreenInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());
      // If this instance is not a SplashScreenActivity the cast throws ClassCastException, and
      // since injected is already true a later call does nothing.
      injector.inject((SplashScreenActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
