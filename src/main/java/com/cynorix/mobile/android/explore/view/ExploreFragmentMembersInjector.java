/*
 * Fills the two injected fields of an ExploreFragment from providers: the account summary goes
 * into exploreSessionInfo and the login navigation into loginNavigation. injectMembers asks each
 * provider for a value at injection time, in that order, and passes each value to a static setter.
 * Each setter writes the fragment field directly, so either can also be called on its own with a
 * ready value.
 */
package com.cynorix.mobile.android.explore.view;

import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;

import inject.MembersInjector;
import javax.inject.Provider;

import app.profile2.AccountSummary;

public final class ExploreFragmentMembersInjector implements MembersInjector<ExploreFragment> {
	private final Provider<AccountSummary> exploreSessionInfoProvider;

	private final Provider<LoginNavigation> loginNavigationProvider;

	public ExploreFragmentMembersInjector(Provider<AccountSummary> exploreSessionInfoProvider,
			Provider<LoginNavigation> loginNavigationProvider) {
		this.exploreSessionInfoProvider = exploreSessionInfoProvider;
		this.loginNavigationProvider = loginNavigationProvider;
	}

	public static MembersInjector<ExploreFragment> create(Provider<AccountSummary> exploreSessionInfoProvider,
			Provider<LoginNavigation> loginNavigationProvider) {
		return new ExploreFragmentMembersInjector(exploreSessionInfoProvider, loginNavigationProvider);
	}

	@Override
	public void injectMembers(ExploreFragment instance) {
		// A value is taken from each provider on every injectMembers call, not once when the
		// injector is built.
		injectExploreSessionInfo(instance, exploreSessionInfoProvider.get());
		injectLoginNavigation(instance, loginNavigationProvider.get());
	}

	public static void injectExploreSessionInfo(ExploreFragment instance, AccountSummary exploreSessionInfo) {
		// The field is assigned directly, so it must stay visible from this package.
		instance.exploreSessionInfo = exploreSessionInfo;
	}

    public static void injectLoginNavigation(ExploreFragment instance, LoginNavigation loginNavigation) {
        instance.loginNavigation = loginNavigation;
    }
}
