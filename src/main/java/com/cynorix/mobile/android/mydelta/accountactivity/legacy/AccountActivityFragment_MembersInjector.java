package com.cynorix.mobile.android.mydelta.accountactivity.legacy;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class AccountActivityFragment_MembersInjector implements b_2<AccountActivityFragment> {

    public static void injectSessionManager(AccountActivityFragment instance,
                                            UserSessionManager sessionManager) {
        // Direct field write, so sessionManager must stay non-private and non-final.
        instance.sessionManager = sessionManager;
    }
}
