package com.cynorix.mobile.android.chat;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class ChatInitiationFragmentMembersInjector implements b_2<ChatInitiationFragment> {

    /**
     * Writes the package-private field directly. It must run before onCreate, which reads it.
     */
    public static void injectSessionManager(ChatInitiationFragment chatInitiationFragment, UserSessionManager userSessionManager) {
        chatInitiationFragment.sessionManager = userSessionManager;
    }
}
