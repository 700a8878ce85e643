package com.cynorix.mobile.android.mydelta;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects MyReceipts' members once a context becomes available.
 */
public abstract class Hilt_MyReceipts extends BaseActivity {
  private boolean injected = false;

  Hilt_MyReceipts() {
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
      ((MyReceiptsInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyReceipts((MyReceipts) UnsafeCasts.unsafeCast(this));
    }
  }
}
