package com.cynorix.mobile.android.mydelta;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects ConsolidateReceipts's members (the BaseActivity fields, read when the offline banner
 * shows) once a context becomes available; ReceiptDetailsActivity overrides inject().
 */
public abstract class Hilt_ConsolidateReceipts extends BaseActivity {
  private boolean injected = false;

  Hilt_ConsolidateReceipts() {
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
      ((ConsolidateReceipts_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectConsolidateReceipts((ConsolidateReceipts) UnsafeCasts.unsafeCast(this));
    }
  }
}
