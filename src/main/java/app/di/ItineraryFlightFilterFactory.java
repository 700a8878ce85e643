/*
 * Static provider that wraps the given ItineraryManager in a new ItineraryFlightFilter via
 * AppModule, throwing NullPointerException on a null result.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.ItineraryManager;

import dagger.internal.Preconditions;
import flightmap.ItineraryFlightFilter;

public final class ItineraryFlightFilterFactory implements Provider {

	public static ItineraryFlightFilter provideItineraryFlightFilter(AppModule module,
	    ItineraryManager itineraryManager) {
		return Preconditions.checkNotNullFromProvides(module.itineraryFlightFilter(itineraryManager));
	}
}
