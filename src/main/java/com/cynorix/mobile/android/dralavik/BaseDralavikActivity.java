/*
 * Registers, from the constructor, a listener that runs once a context is available and asks the
 * activity's generated component to inject DralavikMainActivity's members. A flag makes that
 * injection happen at most once per instance.
 */
package com.cynorix.mobile.android.dralavik;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of DralavikMainActivity that injects its members once a context is available.
 */
abstract class BaseDralavikActivity extends BaseActivity {

  private boolean injected = false;

  BaseDralavikActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
  protected void inject() {
    // inject() is protected, so subclasses may also call it directly; setting the flag before
    // injecting makes any repeated call do nothing.
    if (!injected) {
      injected = true;
      ((DralavikMainActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMainActivity((DralavikMainActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
