package com.cynorix.mobile.android.productModalPages.genericProductModal.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.LoginSessionActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects GenericProductModalActivity's members once a context becomes available.
 */
public abstract class Hilt_GenericProductModalActivity extends LoginSessionActivity {
  private boolean injected = false;

  Hilt_GenericProductModalActivity() {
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
      ((GenericProductModalActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectGenericProductModalActivity((GenericProductModalActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
