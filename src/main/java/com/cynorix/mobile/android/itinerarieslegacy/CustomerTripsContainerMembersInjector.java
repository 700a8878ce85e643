/*
 * Static helpers that set a CustomerTripsContainer's session manager and name validator by
 * assigning its fields directly. Each method sets one field, and the two can be called in either
 * order.
 */
package com.cynorix.mobile.android.itinerarieslegacy;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;


public final class CustomerTripsContainerMembersInjector
    {
  public static void injectSessionManager(CustomerTripsContainer instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectNameFieldValidator(CustomerTripsContainer instance,
      NameValidator nameFieldValidator) {
    instance.nameFieldValidator = nameFieldValidator;
  }
}
