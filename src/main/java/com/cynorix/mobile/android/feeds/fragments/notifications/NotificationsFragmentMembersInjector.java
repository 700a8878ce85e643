/*
 * Static helper that writes the fragment's sessionManager field directly, for use by the
 * dependency injector.
 */
package com.cynorix.mobile.android.feeds.fragments.notifications;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class NotificationsFragmentMembersInjector {
    public static void injectSessionManager(NotificationsFragment instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

}
