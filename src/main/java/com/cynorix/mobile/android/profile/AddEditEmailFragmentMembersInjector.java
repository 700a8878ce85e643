/*
 * Holds a static setter that writes the given UserSessionManager straight into an
 * AddEditEmailFragment's sessionManager field, storing whatever is passed, null included.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import inject.MembersInjector;

public final class AddEditEmailFragmentMembersInjector implements MembersInjector<AddEditEmailFragment>
{
	
	public static void injectSessionManager(AddEditEmailFragment instance, UserSessionManager sessionManager) 
	{
		instance.sessionManager = sessionManager;
	}
	
}
