/*
 * Contract for a component that fills an AddEditPhoneNumberActivity's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface AddEditPhoneNumberActivityInjector
{
	void injectAddEditPhoneNumberActivity(AddEditPhoneNumberActivity receiver);
	
}
