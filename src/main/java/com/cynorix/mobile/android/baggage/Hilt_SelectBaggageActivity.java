package com.cynorix.mobile.android.baggage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects SelectBaggageActivity's members once a context becomes available.
 */
public abstract class Hilt_SelectBaggageActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_SelectBaggageActivity() {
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
      ((SelectBaggageActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((SelectBaggageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
