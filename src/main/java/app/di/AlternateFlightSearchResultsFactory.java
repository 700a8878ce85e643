/*
 * Static provider that binds FlightSearchResultsDataSource to
 * DataModule.provideSfafFlightSearchResultsDataSource, throwing NullPointerException if that
 * returns null; the native binding comes from a separate factory.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.booking.flightbooking.v6.interfaces.FlightSearchResultsDataSource;

import dagger.internal.Preconditions;

public final class AlternateFlightSearchResultsFactory implements Provider {

	public static FlightSearchResultsDataSource provideAlternateFlightSearchResults(
	    DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideSfafFlightSearchResultsDataSource());
	}
}
