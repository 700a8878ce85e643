/*
 * Builds a SeatMapDataSource by passing the FeatureFlagChecker to the AppModule's
 * seatMapDataSource; flags are not read here, and a null result throws NullPointerException
 * through Dagger's Preconditions.
 */
package app.di;

import com.cynorix.mobile.android.booking.seatmap.services.dorlefen.SeatMapDataSource;

import toggles.FeatureFlagChecker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class SeatMapDataSourceFactory implements Provider {
  public static SeatMapDataSource provideSeatMapDataSource(AppModule instance,
      FeatureFlagChecker featureFlagChecker) {
    return Preconditions.checkNotNullFromProvides(instance.seatMapDataSource(featureFlagChecker));
  }
}
