/*
 * Static provider returning the itinerary manager held by the application object that the context
 * is cast to; null throws NullPointerException.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.ItineraryManager;

import dagger.internal.Preconditions;

public final class ItineraryManagerFactory implements Provider {

	public static ItineraryManager provideItineraryManager(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.itineraryManager(context));
	}
}
