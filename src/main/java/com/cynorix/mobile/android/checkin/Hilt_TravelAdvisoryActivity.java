package com.cynorix.mobile.android.checkin;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

import hilt.GeneratedComponentManager;
import hilt.ComponentContextResolver;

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

   @Override
   protected void inject() {
      if (!this.injected) {
         this.injected = true;
         ((TravelAdvisoryActivityInjector)((GeneratedComponentManager) ComponentContextResolver.resolve(this)).generatedComponent()).injectTravelAdvisoryActivity((TravelAdvisoryActivity) ComponentContextResolver.resolve(this));
      }

   }
}
