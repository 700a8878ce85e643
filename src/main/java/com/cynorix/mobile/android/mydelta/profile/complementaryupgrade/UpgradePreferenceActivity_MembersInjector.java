/*
 * Static helper that assigns a UserSessionManager directly to the activity's sessionManager field,
 * which cannot be private for this to compile.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class UpgradePreferenceActivity_MembersInjector implements MembersInjector<UpgradePreferenceActivity> {

    public static void injectSessionManager(UpgradePreferenceActivity instance,
                                            UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
