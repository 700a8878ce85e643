/*
 * Static provider that passes the context and user session manager to
 * AuthLoginProvider.provideAuthenticationInterface and returns its result unchanged, throwing
 * NullPointerException when that method returns null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.mfaprofilehub.AuthenticationInterface;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.internal.Preconditions;

public final class AuthenticationInterfaceFactory implements Provider {

	public static AuthenticationInterface provideAuthenticationInterface(AuthLoginProvider module,
			Context context, UserSessionManager userSessionManager) {
		return Preconditions.checkNotNullFromProvides(module.provideAuthenticationInterface(context, userSessionManager));
	}
}
