package app.di;

import app.profile2.AccountSummary;
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import dagger.internal.Preconditions;

public final class TokenStoreFactory implements wn.a_2 {

	/**
	 * The AccountSummary handed out is a UserAccountSummary over the given session manager.
	 */
	public static AccountSummary provideTokenStore(AppModule module, UserSessionManager userSessionManager) {
		return Preconditions.checkNotNullFromProvides(module.tokenStore(userSessionManager));
	}
}
