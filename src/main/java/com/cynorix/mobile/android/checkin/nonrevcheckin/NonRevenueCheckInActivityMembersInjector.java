package com.cynorix.mobile.android.checkin.nonrevcheckin;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class NonRevenueCheckInActivityMembersInjector implements b_2<NonRevenueCheckInActivity> {

    /**
     * Assigns the field directly, so sessionManager must stay accessible from this package.
     */
    public static void injectSessionManager(NonRevenueCheckInActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
