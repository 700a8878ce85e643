/*
 * Static provider that passes the context to AppModule.airportDatabaseManager and returns the
 * resulting airport database manager, throwing NullPointerException on a null result.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.database.IAirportDatabaseManager;

import dagger.internal.Preconditions;

public final class AirportDatabaseManagerFactory implements Provider {

	public static IAirportDatabaseManager provideAirportDatabaseManager(AppModule module,
	    Context context) {
		return Preconditions.checkNotNullFromProvides(module.airportDatabaseManager(context));
	}
}
