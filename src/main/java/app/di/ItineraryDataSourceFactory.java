/*
 * Static provider that forwards the feature flag checker to AppModule.itineraryDataSource and
 * returns the new data source, throwing NullPointerException if null.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.itineraries.services.repository.ItineraryDataSource;

import dagger.internal.Preconditions;
import toggles.FeatureFlagChecker;

public final class ItineraryDataSourceFactory implements Provider {

	public static ItineraryDataSource provideItineraryDataSource(AppModule module,
	    FeatureFlagChecker featureFlagChecker) {
		return Preconditions.checkNotNullFromProvides(module.itineraryDataSource(featureFlagChecker));
	}
}
