package app.di;

import android.content.Context;
import android.location.Geocoder;

import dagger.internal.Preconditions;

public final class GeocoderFactory implements wn.a_2 {

	/**
	 * Returns a new Geocoder bound to the given context on every call.
	 */
	public static Geocoder provideGeocoder(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.geocoder(context));
	}
}
