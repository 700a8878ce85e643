package com.cynorix.mobile.android.inFlightMenu.latest;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects InFlightMenuActivity's members once a context becomes available.
 */
public abstract class Hilt_InFlightMenuActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_InFlightMenuActivity() {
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
      ((InFlightMenuActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectInFlightMenuActivity((InFlightMenuActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
