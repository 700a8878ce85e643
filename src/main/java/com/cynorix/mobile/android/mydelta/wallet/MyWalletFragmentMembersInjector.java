/*
 * Writes the UserSessionManager straight into the fragment's field, so injection code can supply
 * it without a setter.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class MyWalletFragmentMembersInjector implements inject.MembersInjector<MyWalletFragment> {

    public static void injectSessionManager(MyWalletFragment instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
