package com.cynorix.mobile.android.receipts.views;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

/**
 * Writes the session manager straight into the fragment's field, which must stay visible to this
 * package.
 */
public final class ReceiptsListFragmentMembersInjector implements inject.MembersInjector<ReceiptsListFragment> {

    public static void injectSessionManager(ReceiptsListFragment instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
