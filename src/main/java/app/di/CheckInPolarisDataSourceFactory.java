/*
 * Static provider returning the new CheckInPolarisDataSource built by AppModule, with a
 * NullPointerException if null comes back.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.checkin.repository.CheckInPolarisDataSource;

import dagger.internal.Preconditions;

public final class CheckInPolarisDataSourceFactory implements Provider {

	public static CheckInPolarisDataSource provideCheckInPolarisDataSource(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.checkInPolarisDataSource());
	}
}
