/*
 * Static provider that hands the context, outward navigator and footer click listener to
 * AuthLoginProvider.provideLoginNavigation and returns the resulting LoginNavigation unchanged,
 * throwing NullPointerException when that call returns null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import dagger.internal.Preconditions;
import com.cynorix.mobile.android.login.di.contract.LoginOutwardNavigator;

public final class LoginNavigationFactory implements Provider {

	public static LoginNavigation provideLoginNavigation(AuthLoginProvider module, Context context,
			LoginOutwardNavigator loginOutwardNavigator, FooterClickListener footerClickListener) {
		return Preconditions.checkNotNullFromProvides(module.provideLoginNavigation(context, loginOutwardNavigator, footerClickListener));
	}
}
