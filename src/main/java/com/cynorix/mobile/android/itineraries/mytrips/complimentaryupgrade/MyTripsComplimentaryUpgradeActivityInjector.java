package com.cynorix.mobile.android.itineraries.mytrips.complimentaryupgrade;

/**
 * The component returned by generatedComponent() is cast to this to fill
 * MyTripsComplimentaryUpgradeActivity's fields.
 */
public interface MyTripsComplimentaryUpgradeActivityInjector {
  void injectMyTripsComplimentaryUpgradeActivity(MyTripsComplimentaryUpgradeActivity activity);
}
