package com.cynorix.mobile.android.checkin.complimentaryupgrade;

/**
 * The component returned by generatedComponent() is cast to this to fill ComplimentaryUpgradeActivity's fields.
 */
public interface ComplimentaryUpgradeActivityInjector {
  void injectComplimentaryUpgradeActivity(ComplimentaryUpgradeActivity activity);
}
