/*
 * Fills the sessionManager field of a CityDetailPeltaNiaActivity. injectMembers takes a
 * UserSessionManager from the provider passed in through the constructor or create, and hands it
 * to the static injectSessionManager, which writes the package-visible field directly. Every
 * injectMembers call asks the provider again, so whether activities share one instance depends on
 * that provider.
 */
package com.cynorix.mobile.android.citydetail;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CityDetailPeltaNiaActivity_MembersInjector implements MembersInjector<CityDetailPeltaNiaActivity> {
  private final Provider<UserSessionManager> sessionManagerProvider;

  public CityDetailPeltaNiaActivity_MembersInjector(Provider<UserSessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<CityDetailPeltaNiaActivity> create(Provider<UserSessionManager> sessionManagerProvider) {
    return new CityDetailPeltaNiaActivity_MembersInjector(sessionManagerProvider);
  }

  @Override
  public void injectMembers(CityDetailPeltaNiaActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }
    public static void injectSessionManager(CityDetailPeltaNiaActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
