package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

/**
 * Assigns environmentsManager directly, so that field must be reachable from this package.
 */
public final class TravelAdvisoryActivity_MembersInjector {
  public static void injectEnvironmentsManager(TravelAdvisoryActivity instance,
      ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }
}
