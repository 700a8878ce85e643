package com.cynorix.mobile.android.basemodule.commons.scanner.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects ScannerActivity's members once a context becomes available.
 */
public abstract class Hilt_ScannerActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_ScannerActivity() {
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
      ((ScannerActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectScannerActivity((ScannerActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
