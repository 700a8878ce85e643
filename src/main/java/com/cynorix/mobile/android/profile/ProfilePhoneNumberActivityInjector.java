/*
 * Contract for a component that fills a ProfilePhoneNumberActivity's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface ProfilePhoneNumberActivityInjector
{
	void injectProfilePhoneNumberActivity(ProfilePhoneNumberActivity receiver);
	
}
