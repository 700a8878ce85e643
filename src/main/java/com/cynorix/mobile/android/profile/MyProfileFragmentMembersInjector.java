/*
 * Static setters that write a ProfileDataSource and a Biometric straight into a
 * MyProfileFragment's fields; each call touches only its own field, so the two can run in either
 * order, and a null argument is stored as is.
 */
package com.cynorix.mobile.android.profile;

import com.cynorix.mobile.android.core.commons.biometric.Biometric;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;

import inject.MembersInjector;

public final class MyProfileFragmentMembersInjector implements MembersInjector<MyProfileFragment>
{
	
	public static void injectProfileDataSource(MyProfileFragment instance, ProfileDataSource profileDataSource) 
	{
		instance.profileDataSource = profileDataSource;
	}
	
	public static void injectBiometric(MyProfileFragment instance, Biometric biometric) 
	{
		instance.biometric = biometric;
	}
	
}
