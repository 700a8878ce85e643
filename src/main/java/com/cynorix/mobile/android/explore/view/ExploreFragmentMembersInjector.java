package com.cynorix.mobile.android.explore.view;

import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;

import inject.MembersInjector;

import app.profile2.AccountSummary;

/**
 * These setters assign ExploreFragment fields directly, so those fields must stay visible to this
 * package and not be private.
 */
public final class ExploreFragmentMembersInjector implements MembersInjector<ExploreFragment> {
	public static void injectExploreSessionInfo(ExploreFragment instance, AccountSummary exploreSessionInfo) {
		instance.exploreSessionInfo = exploreSessionInfo;
	}

    public static void injectLoginNavigation(ExploreFragment instance, LoginNavigation loginNavigation) {
        instance.loginNavigation = loginNavigation;
    }
}
