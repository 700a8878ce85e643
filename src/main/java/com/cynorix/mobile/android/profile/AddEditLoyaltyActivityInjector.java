/*
 * Contract for a component that fills an AddEditLoyaltyActivity's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface AddEditLoyaltyActivityInjector
{
	void injectAddEditLoyaltyActivity(AddEditLoyaltyActivity receiver);
	
}
