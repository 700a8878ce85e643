package com.cynorix.mobile.android.whatsnew;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import injection.InstanceInjector;

public final class WhatsNewActivityMembersInjector implements InstanceInjector<WhatsNewActivity> {
    public static void injectSessionManager(WhatsNewActivity instance, UserSessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
