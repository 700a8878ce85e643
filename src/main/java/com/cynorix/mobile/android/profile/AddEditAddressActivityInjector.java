/*
 * Contract for a component that fills an AddEditAddressActivity's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface AddEditAddressActivityInjector
{
	void injectAddEditAddressActivity(AddEditAddressActivity receiver);
	
}
