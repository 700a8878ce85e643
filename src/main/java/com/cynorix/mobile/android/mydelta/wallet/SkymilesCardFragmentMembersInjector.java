/*
 * Writes the UserSessionManager straight into the fragment's sessionManager field, which must
 * therefore be visible within this package.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class SkymilesCardFragmentMembersInjector implements inject.MembersInjector<SkymilesCardFragment> {

    public static void injectSessionManager(SkymilesCardFragment instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
