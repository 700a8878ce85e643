package app.di;

import com.cynorix.mobile.android.asl.repository.AirportStandbyListRepository;

import dagger.internal.Preconditions;

public final class AirportStandbyListRepositoryFactory implements wn.a_2 {

	/**
	 * Returns a new repository on each call; nothing is cached.
	 */
	public static AirportStandbyListRepository provideAirportStandbyListRepository(
	    AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.airportStandbyListRepository());
	}
}
