package app.di;

import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource;

import dagger.internal.Preconditions;

public final class AlternateFlightSearchResultsFactory implements wn.a_2 {

	/**
	 * Returns the Sfaf source; FlightSearchResultsDataSourceFactory returns the same type from the
	 * native source.
	 */
	public static FlightSearchResultsDataSource provideAlternateFlightSearchResults(
	    DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideSfafFlightSearchResultsDataSource());
	}
}
