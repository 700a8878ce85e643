/*
 * Holds a static setter that writes the given UserSessionManager straight into an
 * AddEditAddressActivity's sessionManager field, storing whatever is passed, null included.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class AddEditAddressMembersInjector implements MembersInjector<AddEditAddressActivity>
{
	
	public static void injectSessionManager(AddEditAddressActivity instance, UserSessionManager sessionManager) 
	{
		instance.sessionManager = sessionManager;
	}
	
}
