/*
 * Static provider for the AccountSummary binding, which AppModule fills with a UserSessionStore
 * over the session manager; null throws NullPointerException.
 */
package app.di;

import inject.Provider;

import app.profile2.AccountSummary;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.internal.Preconditions;

public final class TokenStoreFactory implements Provider {

	public static AccountSummary provideTokenStore(AppModule module, UserSessionManager userSessionManager) {
		return Preconditions.checkNotNullFromProvides(module.tokenStore(userSessionManager));
	}
}
