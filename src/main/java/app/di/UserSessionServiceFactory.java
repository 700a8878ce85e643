/*
 * Builds a ProfileFetcher by passing the context and the UserSessionManager, in that order, to the
 * AppModule's sessionAdapter; a null result throws NullPointerException through Dagger's
 * Preconditions.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;

import profile.ProfileFetcher;

import dagger.internal.Preconditions;

import inject.Provider;

public final class UserSessionServiceFactory implements Provider {
  public static ProfileFetcher provideUserSessionService(AppModule instance, Context context,
      UserSessionManager userSessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.sessionAdapter(context, userSessionManager));
  }
}
