/*
 * Base activity that injects LoginActivity's members once, when a context first becomes available.
 * The constructor registers the listener, and the injected flag turns later calls to inject into
 * no-ops.
 */
package com.cynorix.mobile.android.login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LoginActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_LoginActivity() {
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
      // Both casts are checked only at run time: the object must be a GeneratedComponentManager
      // whose component implements LoginActivityComponent, and must be a LoginActivity, or a
      // ClassCastException follows.
      injected = true;
      ((LoginActivityComponent) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectLoginActivity((LoginActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
