package com.cynorix.mobile.android.more;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

/**
 * Sets MoreFragment's injected members.
 */
public final class MoreFragmentMembersInjector {

    private MoreFragmentMembersInjector() {
    }

    public static void injectSessionManager(MoreFragment instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
