package app.di;

import android.content.Context;

import com.cynorix.mobile.android.ItineraryManager;

import dagger.internal.Preconditions;

public final class ItineraryManagerFactory implements wn.a_2 {

	/**
	 * Context must be the DeltaApplication, because the module casts it before reading the
	 * manager.
	 */
	public static ItineraryManager provideItineraryManager(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.itineraryManager(context));
	}
}
