package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

/**
 * Sets environmentsManager through BaseActivityInjector (the field is protected in BaseActivity).
 */
public final class TravelAdvisoryActivity_MembersInjector {
  public static void injectEnvironmentsManager(TravelAdvisoryActivity instance,
      ToggleManager environmentsManager) {
    com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManager);
  }
}
