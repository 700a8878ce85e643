/*
 * Contract for a component that fills a MyProfileFragment's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface MyProfileFragmentInjector
{
	void injectMyProfileFragment(MyProfileFragment receiver);
	
}
