/*
 * Hilt injection base for EmergencyContactInfoActivity: the constructor registers a context
 * listener, and inject() then has the activity's component inject the concrete activity, at most
 * once per instance.
 */
package com.cynorix.mobile.android.profile;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_EmergencyContactInfoActivity extends BaseActivity {
  private boolean injected = false;

  Hilt_EmergencyContactInfoActivity() {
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
      // Set before injecting, so a repeated context callback or a subclass call to inject() does
      // nothing.
      injected = true;
      // Throws ClassCastException unless this object is a component manager whose component is an
      // EmergencyContactInfoActivityComponent.
      EmergencyContactInfoActivityComponent injector = ((EmergencyContactInfoActivityComponent) ((dagger.hilt.internal.GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent());
      EmergencyContactInfoActivity uncheckedEmergencyContactInfoActivity = (EmergencyContactInfoActivity) UnsafeCasts.unsafeCast(this);
      injector.injectEmergencyContactInfoActivity(uncheckedEmergencyContactInfoActivity);
    }
  }
}
