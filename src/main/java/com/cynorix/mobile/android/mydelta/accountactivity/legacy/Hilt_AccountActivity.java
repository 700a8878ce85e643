package com.cynorix.mobile.android.mydelta.accountactivity.legacy;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects AccountActivity's members (the BaseActivity fields, read when the offline banner
 * shows) once a context becomes available.
 */
public abstract class Hilt_AccountActivity extends SpiceActivity {
  private boolean injected = false;

  Hilt_AccountActivity() {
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
      ((AccountActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectAccountActivity((AccountActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
