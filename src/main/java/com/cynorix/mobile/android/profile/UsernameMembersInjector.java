/*
 * Static setters that write a UserSessionManager and a FeatureFlagChecker into a
 * UsernameActivity's fields; each touches only its own field and stores null as given.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;
import toggles.FeatureFlagChecker;

public final class UsernameMembersInjector implements MembersInjector<UsernameActivity>
{
	public static void injectSessionManager(UsernameActivity instance, UserSessionManager sessionManager) 
	{
		instance.sessionManager = sessionManager;
	}
	
	public static void injectTogglesManager(UsernameActivity instance, FeatureFlagChecker togglesManager) 
	{
		instance.togglesManager = togglesManager;
	}
	
}
