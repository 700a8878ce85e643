/*
 * Base for BottomNavigationBarActivity that injects its fields once the activity has a context.
 * The constructor registers a listener. When the listener fires, inject takes this activity's
 * component, casts it to BottomNavigationBarComponent and passes the activity in for injection.
 */
package com.cynorix.mobile.android.bottombar;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.cynorix.mobile.android.itineraries.ItineraryBaseActivity;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_BottomNavigationBarActivity extends ItineraryBaseActivity {
  private boolean injected = false;

  Hilt_BottomNavigationBarActivity() {
    super();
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

  @Override
  protected void inject() {
    // The injected flag turns repeat calls into no-ops, so a later callback or an explicit call
    // from a subclass cannot inject a second time.
    if (injected) {
      return;
    }
    injected = true;
    ((BottomNavigationBarComponent) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent())
        .injectBottomNavigationBarActivity((BottomNavigationBarActivity) UnsafeCasts.unsafeCast(this));
  }
}
