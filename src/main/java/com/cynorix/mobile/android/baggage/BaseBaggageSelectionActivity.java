/*
 * Base for BaggageSelectionActivity that runs field injection: the constructor registers a
 * listener that calls inject once a context is available, and inject casts this activity's
 * generated component to BaggageSelectionInjector and injects the activity.
 */
package com.cynorix.mobile.android.baggage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseBaggageSelectionActivity extends BaseActivity {
  /**
   * Keeps injection to at most one run per instance.
   */
  private boolean injected = false;

  BaseBaggageSelectionActivity() {
    this._initHiltInternal();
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
    if (!injected) {
      injected = true;
      ((BaggageSelectionInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((BaggageSelectionActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
