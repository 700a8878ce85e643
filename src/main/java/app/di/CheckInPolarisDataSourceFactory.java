package app.di;

import com.cynorix.mobile.android.checkin.repository.CheckInPolarisDataSource;

import dagger.internal.Preconditions;

public final class CheckInPolarisDataSourceFactory implements wn.a_2 {

	/**
	 * Returns a new data source on each call; the module caches nothing.
	 */
	public static CheckInPolarisDataSource provideCheckInPolarisDataSource(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.checkInPolarisDataSource());
	}
}
