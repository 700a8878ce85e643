/*
 * Assembles UserSessionManagerImpl from four providers: the login shared preferences manager,
 * CdpManager, UserDao and an Android Context. The constructor and create only store the providers.
 * Each get() call reads all four, in that order, and hands them to newInstance, which calls the
 * UserSessionManagerImpl constructor with the same argument order.
 */
package com.cynorix.mobile.android.core.domain.oauth;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.database.dao.UserDao;

import inject.Provider;

public final class UserSessionManagerImpl_Factory implements Provider<UserSessionManagerImpl> {
  private final Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider;

  private final Provider<CdpManager> cdpManagerProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<Context> contextProvider;

  public UserSessionManagerImpl_Factory(Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider,
      Provider<CdpManager> cdpManagerProvider, Provider<UserDao> userDaoProvider,
      Provider<Context> contextProvider) {
    this.loginSharedPrefManagerProvider = loginSharedPrefManagerProvider;
    this.cdpManagerProvider = cdpManagerProvider;
    this.userDaoProvider = userDaoProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSessionManagerImpl get() {
    // Java evaluates the arguments left to right, so if one provider throws, the later ones are
    // never asked and nothing is built. The four values must stay in the constructor's parameter
    // order.
    return newInstance(loginSharedPrefManagerProvider.get(), cdpManagerProvider.get(), userDaoProvider.get(), contextProvider.get());
  }

  public static UserSessionManagerImpl_Factory create(
      Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider,
      Provider<CdpManager> cdpManagerProvider, Provider<UserDao> userDaoProvider,
      Provider<Context> contextProvider) {
    return new UserSessionManagerImpl_Factory(loginSharedPrefManagerProvider, cdpManagerProvider, userDaoProvider, contextProvider
    );
  }

  /**
   * Static path for callers that already hold the four dependencies. It performs no provider
   * lookups.
   */
  public static UserSessionManagerImpl newInstance(LoginSharedPrefManager loginSharedPrefManager,
      CdpManager cdpManager, UserDao userDao, Context context) {
    return new UserSessionManagerImpl(loginSharedPrefManager, cdpManager, userDao, context);
  }
}
