/*
 * Static provider returning whatever DataModule.provideTripSelectBFFDataSource gives, throwing
 * NullPointerException instead of passing on a null.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;

import dagger.internal.Preconditions;

public final class TripSelectBFFDataSourceFactory implements Provider {

	public static TripSelectBFFDataSource provideTripSelectBFFDataSource(DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideTripSelectBFFDataSource());
	}
}
