/*
 * Contract for a component that fills a ProfileAddressActivity's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface ProfileAddressActivityInjector
{
	void injectProfileAddressActivity(ProfileAddressActivity receiver);
	
}
