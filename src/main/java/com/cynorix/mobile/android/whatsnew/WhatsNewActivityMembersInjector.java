/*
 * Static setter that stores a UserSessionManager in a WhatsNewActivity's package-private field.
 */
package com.cynorix.mobile.android.whatsnew;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class WhatsNewActivityMembersInjector {
    public static void injectSessionManager(WhatsNewActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
