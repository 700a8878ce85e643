package com.cynorix.mobile.android.mydelta.wallet;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects Delta360MembershipCardActivity's members (the BaseActivity fields, read when the offline banner
 * shows) once a context becomes available.
 */
public abstract class Hilt_Delta360MembershipCardActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_Delta360MembershipCardActivity() {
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
      ((Delta360MembershipCardActivity_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDelta360MembershipCardActivity((Delta360MembershipCardActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
