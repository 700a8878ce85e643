/*
 * Static helper that assigns the activity's sessionManager field directly, so that field must stay
 * visible within this package.
 */
package com.cynorix.mobile.android.checkin.nonrevcheckin;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class NonRevenueCheckInActivityMembersInjector {

    public static void injectSessionManager(NonRevenueCheckInActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
