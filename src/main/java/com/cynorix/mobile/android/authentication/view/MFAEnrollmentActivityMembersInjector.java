package com.cynorix.mobile.android.authentication.view;

import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface;

/**
 * Writes MFAEnrollmentActivity's injected field; the field must stay non-private for this assignment.
 */
public final class MFAEnrollmentActivityMembersInjector {
  private MFAEnrollmentActivityMembersInjector() {
  }

  public static void injectAuthenticationInterface(MFAEnrollmentActivity instance,
      AuthenticationInterface authenticationInterface) {
    instance.authenticationInterface = authenticationInterface;
  }
}
