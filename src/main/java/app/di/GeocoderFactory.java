/*
 * Static provider returning the new Geocoder AppModule creates over the given context, checked for
 * null.
 */
package app.di;

import inject.Provider;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Preconditions;

public final class GeocoderFactory implements Provider {

	public static Geocoder provideGeocoder(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.geocoder(context));
	}
}
