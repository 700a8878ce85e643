/*
 * Base activity that waits until a Context is available and then injects itself once, through the
 * component that the activity exposes.
 */
package com.cynorix.mobile.android.mirivik;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_GoogleWalletActivity extends BaseActivity {
  /**
   * Set on the first inject call, so later calls from the listener or from a subclass do nothing.
   */
  private boolean injected = false;

  Hilt_GoogleWalletActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // The listener is registered in the constructor, so it exists before any Context arrives, and
    // injection runs when one does.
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
      ((GoogleWalletComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((GoogleWalletActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
