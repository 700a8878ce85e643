/*
 * Contract for a component that fills an AddEditEmailFragment's injected members.
 */
package com.cynorix.mobile.android.profile;

public interface AddEditEmailFragmentInjector
{
	void injectAddEditEmailFragment(AddEditEmailFragment receiver);
	
}
