/*
 * Performs Hilt field injection for TravelAdvisoryActivity. The constructor registers a listener
 * that runs inject when the activity's context becomes available, and inject passes this instance
 * to the component's TravelAdvisoryActivityInjector.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_TravelAdvisoryActivity extends BaseActivity {
   private boolean injected = false;

   Hilt_TravelAdvisoryActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_TravelAdvisoryActivity.this.inject();
         }
      });
   }

   /**
    * The injected flag means that repeated context callbacks or direct calls inject only once.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((TravelAdvisoryActivityInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectTravelAdvisoryActivity((TravelAdvisoryActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
