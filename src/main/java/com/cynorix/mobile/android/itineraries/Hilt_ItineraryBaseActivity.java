package com.cynorix.mobile.android.itineraries;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;

/**
 * Base class of ItineraryBaseActivity. ItineraryBaseActivity has no injected members of its own:
 * each concrete trip screen's Hilt_ class overrides inject() and injects the whole screen once a
 * context becomes available.
 */
public abstract class Hilt_ItineraryBaseActivity extends BaseActivity {

  Hilt_ItineraryBaseActivity() {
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
  }
}
