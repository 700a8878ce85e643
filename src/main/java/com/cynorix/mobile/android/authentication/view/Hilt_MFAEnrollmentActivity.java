package com.cynorix.mobile.android.authentication.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects MFAEnrollmentActivity's members once a context becomes available.
 */
public abstract class Hilt_MFAEnrollmentActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_MFAEnrollmentActivity() {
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
      ((MFAEnrollmentActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMFAEnrollmentActivity(UnsafeCasts.<MFAEnrollmentActivity>unsafeCast(this));
    }
  }
}
