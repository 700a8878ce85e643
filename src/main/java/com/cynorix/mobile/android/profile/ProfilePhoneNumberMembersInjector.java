/*
 * Holds a static setter that writes the given UserSessionManager straight into a
 * ProfilePhoneNumberActivity's sessionManager field, storing whatever is passed, null included.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class ProfilePhoneNumberMembersInjector implements MembersInjector<ProfilePhoneNumberActivity>
{
	
	public static void injectSessionManager(ProfilePhoneNumberActivity instance, UserSessionManager sessionManager) 
	{
		instance.sessionManager = sessionManager;
	}
	
}
