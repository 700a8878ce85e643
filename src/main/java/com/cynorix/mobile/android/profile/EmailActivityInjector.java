package com.cynorix.mobile.android.profile;

/**
 * Implemented to fill the injected fields of the given EmailActivity.
 */
public interface EmailActivityInjector
{
	void injectEmailActivity(EmailActivity receiver);

}
