/*
 * Static provider returning the AirportStandbyListRepository that AppModule constructs per call; a
 * null result would throw NullPointerException instead.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.asl.repository.AirportStandbyListRepository;

import dagger.internal.Preconditions;

public final class AirportStandbyListRepositoryFactory implements Provider {

	public static AirportStandbyListRepository provideAirportStandbyListRepository(
	    AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.airportStandbyListRepository());
	}
}
