package com.cynorix.mobile.android.mydelta.profile.legacy;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import om.b_2;

public final class UpgradePreferenceLegacyMembersInjector implements b_2<UpgradePreferenceActivity> {

    public static void injectSessionManager(UpgradePreferenceActivity instance,
                                            UserSessionManager sessionManager) {
        // Direct field write, so sessionManager must stay non-private and non-final.
        instance.sessionManager = sessionManager;
    }
}
