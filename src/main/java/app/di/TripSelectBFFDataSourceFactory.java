package app.di;

import com.cynorix.mobile.android.core.domain.checkout.TripSelectBFFDataSource;

import dagger.internal.Preconditions;

public final class TripSelectBFFDataSourceFactory implements wn.a_2 {

	/**
	 * Forwards to DataModule.provideTripSelectBFFDataSource, which takes no arguments.
	 */
	public static TripSelectBFFDataSource provideTripSelectBFFDataSource(DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideTripSelectBFFDataSource());
	}
}
