package com.cynorix.mobile.android.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Subclasses must be EmailActivity, because inject casts this to that type.
 */
public abstract class Hilt_EmailActivity extends BaseActivity {
  private boolean injected = false;

  /**
   * The listener is registered in the constructor so injection cannot miss the moment the context
   * becomes available.
   */
  Hilt_EmailActivity() {
    _initHiltInternal();
  }private void _initHiltInternal() {
    // Runs injection once the activity's context is available.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so repeat calls do nothing and a failure is not retried.
      injected = true;
      EmailActivityInjector injector = ((EmailActivityInjector) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());
      EmailActivity uncheckedEmailActivity = (EmailActivity) UnsafeCasts.unsafeCast(this);
      injector.injectEmailActivity(uncheckedEmailActivity);
    }
  }
}
