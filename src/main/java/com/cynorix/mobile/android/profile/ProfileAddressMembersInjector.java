/*
 * Holds a static setter that writes the given UserSessionManager straight into a
 * ProfileAddressActivity's sessionManager field, storing whatever is passed, null included.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class ProfileAddressMembersInjector implements MembersInjector<ProfileAddressActivity>
{
	
	public static void injectSessionManager(ProfileAddressActivity instance, UserSessionManager sessionManager) 
	{
		instance.sessionManager = sessionManager;
	}
	
}
