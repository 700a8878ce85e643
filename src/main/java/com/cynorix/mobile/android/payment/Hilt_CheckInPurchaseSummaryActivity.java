/*
 * Injects CheckInPurchaseSummaryActivity's dependencies once its context becomes available. It
 * uses the CheckInPurchaseSummaryInjector obtained from the activity's component manager, and the
 * constructor registers the listener that triggers this.
 */
package com.cynorix.mobile.android.payment;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_CheckInPurchaseSummaryActivity extends PurchaseSummaryBaseActivity {
  private boolean injected = false;

  Hilt_CheckInPurchaseSummaryActivity() {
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
      // Set before injecting, so a repeated inject call from the listener or a subclass does
      // nothing.
      injected = true;
      ((CheckInPurchaseSummaryInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMembers((CheckInPurchaseSummaryActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
