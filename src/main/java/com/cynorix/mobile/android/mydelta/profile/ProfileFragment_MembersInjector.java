/*
 * Static helpers that each assign one dependency (the biometric handle, the profile data source
 * and the session manager) directly to the matching ProfileFragment field. They only set fields,
 * so their call order does not matter, and each call overwrites any earlier value.
 */
package com.cynorix.mobile.android.mydelta.profile;

import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;

public final class ProfileFragment_MembersInjector implements inject.MembersInjector<ProfileFragment> {
  public static void injectBiometric(ProfileFragment instance, Biometric biometric) {
    instance.biometric = biometric;
  }

  public static void injectProfileDataSource(ProfileFragment instance,
      ProfileDataSource profileDataSource) {
    instance.profileDataSource = profileDataSource;
  }

  public static void injectSessionManager(ProfileFragment instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
