package app.di;

import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource;

import dagger.internal.Preconditions;

public final class FlightSearchResultsDataSourceFactory implements wn.a_2 {

	/**
	 * Returns the native source; AlternateFlightSearchResultsFactory returns the same type from
	 * the Sfaf source.
	 */
	public static FlightSearchResultsDataSource provideFlightSearchResultsDataSource(
	    DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideNativeFlightSearchResultsDataSource());
	}
}
