/*
 * Static provider that binds FlightSearchResultsDataSource to
 * DataModule.provideNativeFlightSearchResultsDataSource, throwing NullPointerException on null;
 * the alternate binding calls a different module method.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource;

import dagger.internal.Preconditions;

public final class FlightSearchResultsDataSourceFactory implements Provider {

	public static FlightSearchResultsDataSource provideFlightSearchResultsDataSource(
	    DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideNativeFlightSearchResultsDataSource());
	}
}
