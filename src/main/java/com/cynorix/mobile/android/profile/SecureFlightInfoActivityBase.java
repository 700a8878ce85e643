/*
 * Injects a SecureFlightInfoActivity, which is built on BaseActivity, once its context becomes
 * available. The constructor registers the listener, and when it fires, inject() casts the
 * generated component to SecureFlightInfoActivityComponent and injects this object. Fields filled
 * this way are still unset while the constructor runs.
 */
package com.cynorix.mobile.android.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class SecureFlightInfoActivityBase extends BaseActivity {
  private boolean injected = false;

  SecureFlightInfoActivityBase() {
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
      // Set before the component call, so a second listener callback or direct call does nothing,
      // and a failed call is not retried.
      injected = true;
      ((SecureFlightInfoActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectSecureFlightInfoActivity((SecureFlightInfoActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
