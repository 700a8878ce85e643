package com.cynorix.mobile.android.baggage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects BaggageDisclaimerActivity's members once a context becomes available.
 */
public abstract class Hilt_BaggageDisclaimerActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_BaggageDisclaimerActivity() {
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
    // The flag limits injection to one run, even if inject() is also called directly.
    if (!injected) {
      injected = true;
      ((BaggageDisclaimerActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectBaggageDisclaimerActivity((BaggageDisclaimerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
