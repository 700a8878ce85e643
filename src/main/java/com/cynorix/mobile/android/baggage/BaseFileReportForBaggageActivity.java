/*
 * Base for FileReportForBaggageActivity that runs field injection: the constructor registers a
 * listener calling inject once a context is available, and inject casts the generated component to
 * FileReportForBaggageInjector and injects the activity.
 */
package com.cynorix.mobile.android.baggage;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.form.builder.WizardActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class BaseFileReportForBaggageActivity extends WizardActivity {
  private boolean injected = false;

  BaseFileReportForBaggageActivity() {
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

  /**
   * Overrides the wizard's inject hook; the flag lets only the first call, from the listener or
   * elsewhere, reach the component.
   */
  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((FileReportForBaggageInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject((FileReportForBaggageActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
