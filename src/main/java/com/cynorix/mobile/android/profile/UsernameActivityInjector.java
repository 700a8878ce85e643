/*
 * Contract for a component that fills a UsernameActivity's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface UsernameActivityInjector
{
	void injectUsernameActivity(UsernameActivity receiver);
	
}
