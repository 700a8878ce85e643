package com.cynorix.mobile.android.authentication.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects MfaProfileActivity's members once a context becomes available.
 */
public abstract class Hilt_MfaProfileActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MfaProfileActivity() {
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
      ((MfaProfileActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMfaProfileActivity(UnsafeCasts.<MfaProfileActivity>unsafeCast(this));
    }
  }
}
