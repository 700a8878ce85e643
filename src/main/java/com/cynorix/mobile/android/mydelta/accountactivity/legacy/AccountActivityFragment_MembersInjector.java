/*
 * Static helper that assigns a UserSessionManager directly to the fragment's sessionManager field.
 * That field cannot be private for this to compile.
 */
package com.cynorix.mobile.android.mydelta.accountactivity.legacy;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class AccountActivityFragment_MembersInjector implements MembersInjector<AccountActivityFragment> {

    public static void injectSessionManager(AccountActivityFragment instance,
                                            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
