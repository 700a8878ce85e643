package app.di;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.oauth.LoginNavigation;
import com.cynorix.mobile.android.login.view.FooterClickListener;

import dagger.internal.Preconditions;
import loginnav.LoginOutwardNavigator;

public final class LoginNavigationFactory implements wn.a_2 {

	/**
	 * Forwards to AuthLoginProvider.provideLoginNavigation; context, outward navigator and footer
	 * click listener pass through unchanged, in that order.
	 */
	public static LoginNavigation provideLoginNavigation(AuthLoginProvider module, Context context,
			LoginOutwardNavigator loginOutwardNavigator, FooterClickListener footerClickListener) {
		return Preconditions.checkNotNullFromProvides(module.provideLoginNavigation(context, loginOutwardNavigator, footerClickListener));
	}
}
