/*
 * Sets the sessionManager field of a DralavikMainActivity. injectMembers asks the provider for a
 * value on each call and passes it to the static injectSessionManager, which writes the field
 * directly.
 */
package com.cynorix.mobile.android.dralavik;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DralavikMainActivityMembersInjector implements MembersInjector<DralavikMainActivity> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  public DralavikMainActivityMembersInjector(Provider<UserSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<DralavikMainActivity> create(Provider<UserSessionManager> sessionManagerProvider) {
    return new DralavikMainActivityMembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(DralavikMainActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * Static, so the field can be set from a UserSessionManager that was already obtained, without
   * any provider; the field must stay reachable from this package.
   */
  public static void injectSessionManager(DralavikMainActivity instance,
      UserSessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
