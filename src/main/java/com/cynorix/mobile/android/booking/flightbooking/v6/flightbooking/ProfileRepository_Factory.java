/*
 * Constructs ProfileRepository from four providers: a profile data source, a user session manager,
 * an Android Context and a FeatureFlagChecker. The providers stay unresolved until get, which
 * pulls one value from each and forwards them to newInstance in constructor order. create and the
 * public constructor are equivalent ways to build the factory.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking;

import android.content.Context;

import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager;
import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;

import toggles.FeatureFlagChecker;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ProfileRepository_Factory implements Provider<ProfileRepository> {
  private final Provider<ProfileDataSource> profileDataSourceProvider;

  private final Provider<UserSessionManager> userSessionManagerProvider;

  private final Provider<Context> contextProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  // Keeps references only and checks none of them, so a null provider surfaces as a
  // NullPointerException at get time.
  public ProfileRepository_Factory(Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.profileDataSourceProvider = profileDataSourceProvider;
    this.userSessionManagerProvider = userSessionManagerProvider;
    this.contextProvider = contextProvider;
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public ProfileRepository get() {
    // Each provider is queried once per call, left to right, and a new ProfileRepository is
    // returned each time; whether the dependencies are shared across calls depends on how those
    // providers are scoped.
    return newInstance(profileDataSourceProvider.get(), userSessionManagerProvider.get(), contextProvider.get(), togglesManagerProvider.get());
  }

  public static ProfileRepository_Factory create(
      Provider<ProfileDataSource> profileDataSourceProvider,
      Provider<UserSessionManager> userSessionManagerProvider, Provider<Context> contextProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new ProfileRepository_Factory(profileDataSourceProvider, userSessionManagerProvider, contextProvider, togglesManagerProvider);
  }

  // Parameter order must match the ProfileRepository constructor, since values are passed through
  // positionally.
  public static ProfileRepository newInstance(ProfileDataSource profileDataSource,
      UserSessionManager userSessionManager, Context context,
      FeatureFlagChecker togglesManager) {
    return new ProfileRepository(profileDataSource, userSessionManager, context, togglesManager);
  }
}
