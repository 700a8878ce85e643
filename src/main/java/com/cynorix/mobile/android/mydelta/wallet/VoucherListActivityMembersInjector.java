/*
 * Writes the UserSessionManager straight into the activity's field, so injection code can supply
 * it without a setter.
 */
package com.cynorix.mobile.android.mydelta.wallet;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

public final class VoucherListActivityMembersInjector implements inject.MembersInjector<VoucherListActivity> {

    public static void injectSessionManager(VoucherListActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
