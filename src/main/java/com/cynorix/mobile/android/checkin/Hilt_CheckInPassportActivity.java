/*
 * Performs Hilt field injection for CheckInPassportActivity. The constructor registers a listener
 * that calls inject once a context is available, and inject hands this instance to the
 * PassportActivityInjector taken from the activity's component.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.apiclient.SpiceActivity;

import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_CheckInPassportActivity extends SpiceActivity {
   private boolean injected = false;

   Hilt_CheckInPassportActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_CheckInPassportActivity.this.inject();
         }
      });
   }

   /**
    * The flag makes any later call a no-op, so injection happens at most once per instance.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((PassportActivityInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectPassportActivity((CheckInPassportActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
