package com.cynorix.mobile.android.authentication.view;

import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface;

/**
 * Writes MfaProfileActivity's injected field; the field must stay non-private for this assignment.
 */
public final class MfaProfileActivityMembersInjector {
  private MfaProfileActivityMembersInjector() {
  }

  public static void injectAuthenticationInterface(MfaProfileActivity instance,
      AuthenticationInterface authenticationInterface) {
    instance.authenticationInterface = authenticationInterface;
  }
}
