/*
 * Supplies the UserSessionManager built by DomainModule.INSTANCE from a Context, a UserDao, a
 * LoginSharedPrefManager and a CdpManager. The four providers are stored at construction, and each
 * get() reads all of them before calling the module, so every dependency is resolved lazily.
 * create() builds a new factory per call, with no shared instance. Whether callers share one
 * session manager is decided by the module and the surrounding component, not here.
 */
package com.cynorix.mobile.android.core.domain.injection;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.cdp.CdpManager;
import com.cynorix.mobile.android.core.data.oauth.LoginSharedPrefManager;
import com.cynorix.mobile.android.core.database.dao.UserDao;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DomainModule_GetUserSessionManagerImplFactory implements Provider {
    private final Provider<Context> contextProvider;

    private final Provider<UserDao> userDaoProvider;

    private final Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider;

    private final Provider<CdpManager> cdpManagerProvider;

    public DomainModule_GetUserSessionManagerImplFactory(Provider<Context> contextProvider,
        Provider<UserDao> userDaoProvider, Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider,
        Provider<CdpManager> cdpManagerProvider) {
        this.contextProvider = contextProvider;
        this.userDaoProvider = userDaoProvider;
        this.loginSharedPrefManagerProvider = loginSharedPrefManagerProvider;
        this.cdpManagerProvider = cdpManagerProvider;
    }

    @Override
    public UserSessionManager get() {
        // Java evaluates arguments left to right, so the providers are read in the order context,
        // user DAO, shared prefs manager, CDP manager; a provider that throws stops the ones after
        // it from being read.
        return getUserSessionManagerImpl(contextProvider.get(), userDaoProvider.get(), loginSharedPrefManagerProvider
            .get(), cdpManagerProvider.get());
    }

    public static DomainModule_GetUserSessionManagerImplFactory create(Provider<Context> contextProvider,
        Provider<UserDao> userDaoProvider, Provider<LoginSharedPrefManager> loginSharedPrefManagerProvider,
        Provider<CdpManager> cdpManagerProvider) {
        return new DomainModule_GetUserSessionManagerImplFactory(contextProvider, userDaoProvider,
            loginSharedPrefManagerProvider, cdpManagerProvider);
    }

    public static UserSessionManager getUserSessionManagerImpl(Context context, UserDao userDao,
        LoginSharedPrefManager loginSharedPrefManager, CdpManager cdpManager) {
        // If the module returns null, checkNotNullFromProvides throws NullPointerException;
        // otherwise the manager is returned unchanged.
        return Preconditions.checkNotNullFromProvides(DomainModule.INSTANCE.getUserSessionManagerImpl(context,
            userDao, loginSharedPrefManager, cdpManager));
    }
}
