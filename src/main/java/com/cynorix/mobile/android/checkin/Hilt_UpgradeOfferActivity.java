/*
 * Performs Hilt field injection for UpgradeOfferActivity. A listener added in the constructor
 * calls inject when a context becomes available, and inject passes this instance to
 * UpgradeOfferActivityInjector from the activity's component.
 */
package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_UpgradeOfferActivity extends BaseActivity {
   private boolean injected = false;

   Hilt_UpgradeOfferActivity() {
      this._initHiltInternal();
   }

   private void _initHiltInternal() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            Hilt_UpgradeOfferActivity.this.inject();
         }
      });
   }

   /**
    * Injection runs at most once per instance; every later call finds the flag set and does
    * nothing.
    */
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((UpgradeOfferActivityInjector)((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectUpgradeOfferActivity((UpgradeOfferActivity) UnsafeCasts.unsafeCast(this));
      }

   }
}
