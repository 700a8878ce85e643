package com.cynorix.mobile.android.itineraries.mytrips.complimentaryupgrade;

import com.cynorix.mobile.android.itineraries.ItineraryBaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class that injects MyTripsComplimentaryUpgradeActivity's members (the BaseActivity fields
 * its onCreate reads, and ItineraryBaseActivity's session manager). Hilt_ItineraryBaseActivity
 * already calls inject() once a context becomes available.
 */
public abstract class Hilt_MyTripsComplimentaryUpgradeActivity extends ItineraryBaseActivity {
  private boolean injected = false;

  @Override
  protected void inject() {
    // The flag limits injection to one run, even if inject() is also called directly.
    if (!injected) {
      injected = true;
      ((MyTripsComplimentaryUpgradeActivityInjector) ((GeneratedComponentManager<?>) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectMyTripsComplimentaryUpgradeActivity((MyTripsComplimentaryUpgradeActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
