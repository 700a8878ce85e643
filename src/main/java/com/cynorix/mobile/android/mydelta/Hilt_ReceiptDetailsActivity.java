package com.cynorix.mobile.android.mydelta;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;


import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects ReceiptDetailsActivity's members once a context becomes available.
 */
public abstract class Hilt_ReceiptDetailsActivity extends ConsolidateReceipts {
  private boolean injected = false;

  Hilt_ReceiptDetailsActivity() {
    super();
    // The listener is registered in the constructor so it is already in place when the context
    // first becomes available.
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
    // The flag limits injection to one run, even if inject() is also called directly.
    if (!injected) {
      injected = true;
      ((ReceiptDetailsActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectReceiptDetailsActivity((ReceiptDetailsActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
