/*
 * Fills a LOPASupportingSeatMapActivity's fields from four providers. injectMembers first sets the
 * three fields shared by base activities through BaseActivityInjector. It then sets the activity's
 * own seatMapDataSource through the static helper, which callers may also use alone.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivityInjector;
import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.MembersInjector;

import toggles.FeatureFlagChecker;

import inject.Provider;

public final class LOPASupportingSeatMapActivity_MembersInjector implements MembersInjector<LOPASupportingSeatMapActivity> {
  /**
   * Each provider is read once per injectMembers call; its binding decides whether that yields a
   * new or a shared object.
   */
  private final Provider<Set<Interceptor>> appInterceptorsProvider;

  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  private final Provider<ToggleManager> environmentsManagerProvider;

  private final Provider<SeatMapDataSource> seatMapDataSourceProvider;

  public LOPASupportingSeatMapActivity_MembersInjector(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider) {
    this.appInterceptorsProvider = appInterceptorsProvider;
    this.togglesManagerProvider = togglesManagerProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
    this.seatMapDataSourceProvider = seatMapDataSourceProvider;
  }

  /**
   * Same as calling the constructor, with the providers in the same argument order.
   */
  public static MembersInjector<LOPASupportingSeatMapActivity> create(
      Provider<Set<Interceptor>> appInterceptorsProvider,
      Provider<FeatureFlagChecker> togglesManagerProvider,
      Provider<ToggleManager> environmentsManagerProvider,
      Provider<SeatMapDataSource> seatMapDataSourceProvider) {
    return new LOPASupportingSeatMapActivity_MembersInjector(appInterceptorsProvider, togglesManagerProvider, environmentsManagerProvider, seatMapDataSourceProvider);
  }

  @Override
  public void injectMembers(LOPASupportingSeatMapActivity instance) {
    // Each get() result is assigned as returned, with no null check, so a provider yielding null
    // leaves that field null.
    BaseActivityInjector.injectAppInterceptors(instance, appInterceptorsProvider.get());
    BaseActivityInjector.injectTogglesManager(instance, togglesManagerProvider.get());
    BaseActivityInjector.injectEnvironmentsManager(instance, environmentsManagerProvider.get());
    injectSeatMapDataSource(instance, seatMapDataSourceProvider.get());
  }

  public static void injectSeatMapDataSource(LOPASupportingSeatMapActivity instance,
      SeatMapDataSource seatMapDataSource) {
    // Writes the field directly, so seatMapDataSource must stay visible to this package.
    instance.seatMapDataSource = seatMapDataSource;
  }
}
