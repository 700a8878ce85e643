/*
 * Static provider for AirportMapDetail; a JSON parse failure in AppModule surfaces as
 * RuntimeException, a null as NullPointerException.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;
import app.lounges.AirportMapDetail;

public final class JsonConfigFactory implements Provider {

	public static AirportMapDetail provideJsonConfig(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.jsonConfig(context));
	}
}
