/*
 * Static provider that passes the context and location notification preferences to
 * DataModule.provideLocationRepository and returns the repository, throwing NullPointerException
 * when the module returns null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.LocationNotificationPrefs;
import com.cynorix.mobile.android.booking.v6.repository.LocationRepository;

import dagger.internal.Preconditions;

public final class LocationRepositoryFactory implements Provider {

	public static LocationRepository provideLocationRepository(DataModule module, Context context,
	    LocationNotificationPrefs locationNotificationPrefs) {
		return Preconditions.checkNotNullFromProvides(module.provideLocationRepository(context, locationNotificationPrefs));
	}
}
