/*
 * Builds a new MyTripsTodayDataSource from the feature flag checker through
 * MiriVikModule.provideMyTripsDataSource. This data source is one of the inputs to the main
 * MiriVikService.
 */
package app.mirivik.di;

import com.cynorix.mobile.android.mirivik.services.dorlefen.MyTripsTodayDataSource;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

import toggles.FeatureFlagChecker;

public final class MyTripsDataSourceFactory implements ProvisionFactory {
  public static MyTripsTodayDataSource createMyTripsDataSource(MiriVikModule module,
      FeatureFlagChecker featureFlagChecker) {
    return Preconditions.checkNotNullFromProvides(module.provideMyTripsDataSource(featureFlagChecker));
  }
}
