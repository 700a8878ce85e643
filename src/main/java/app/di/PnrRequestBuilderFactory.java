package app.di;

import dagger.internal.Preconditions;
import app.itinerary.PnrRequestBuilder;

public final class PnrRequestBuilderFactory implements wn.a_2 {

	/**
	 * A fresh builder on every call, so callers never share builder state.
	 */
	public static PnrRequestBuilder providePnrRequestBuilder(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.pnrRequestBuilder());
	}
}
