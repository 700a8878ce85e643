/*
 * Static provider returning the new PnrRequestBuilder from AppModule, throwing
 * NullPointerException if it is null.
 */
package app.di;

import inject.Provider;

import dagger.internal.Preconditions;
import app.itinerary.PnrRequestBuilder;

public final class PnrRequestBuilderFactory implements Provider {

	public static PnrRequestBuilder providePnrRequestBuilder(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.pnrRequestBuilder());
	}
}
