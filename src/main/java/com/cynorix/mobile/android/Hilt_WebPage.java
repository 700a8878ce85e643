package com.cynorix.mobile.android;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects WebPage's members (the BaseActivity fields, read when the offline banner
 * shows) once a context becomes available; JsInjectableWebPage inherits it.
 */
public abstract class Hilt_WebPage extends BaseActivity {
  private boolean injected = false;

  Hilt_WebPage() {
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
      ((WebPage_GeneratedInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectWebPage((WebPage) UnsafeCasts.unsafeCast(this));
    }
  }
}
