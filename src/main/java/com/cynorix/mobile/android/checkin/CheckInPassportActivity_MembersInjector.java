/*
 * Static helpers that each assign one dependency to a field of CheckInPassportActivity, for a
 * dependency-injection component to call. Each writes straight to the field, so those fields must
 * be visible within the package, and an injected value replaces any earlier one.
 */
package com.cynorix.mobile.android.checkin;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import toggles.FeatureFlagChecker;

public final class CheckInPassportActivity_MembersInjector {
  public static void injectEnvironmentsManager(CheckInPassportActivity instance,
      ToggleManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }

  public static void injectNameFieldValidator(CheckInPassportActivity instance,
      NameValidator nameFieldValidator) {
    instance.nameFieldValidator = nameFieldValidator;
  }

  public static void injectSessionManager(CheckInPassportActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectTogglesManager(CheckInPassportActivity instance,
      FeatureFlagChecker togglesManager) {
    instance.togglesManager = togglesManager;
  }
}
