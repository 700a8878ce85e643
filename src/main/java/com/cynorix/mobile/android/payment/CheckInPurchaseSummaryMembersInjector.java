/*
 * Static setters that assign the toggle manager and the user session manager straight into the
 * activity's fields. Each call replaces whatever that field held. The two setters are independent,
 * so they can be called in either order.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class CheckInPurchaseSummaryMembersInjector implements
        inject.MembersInjector<CheckInPurchaseSummaryActivity> {
    public static void injectEnvironmentsManager(CheckInPurchaseSummaryActivity instance, ToggleManager
            environmentsManager) {
        instance.environmentsManager = environmentsManager;
    }

    public static void injectSessionManager(CheckInPurchaseSummaryActivity instance, UserSessionManager sessionManager)
    {
        instance.sessionManager = sessionManager;
    }
}
