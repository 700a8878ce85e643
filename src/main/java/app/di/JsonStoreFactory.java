package app.di;

import inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;
import app.lounges.PeltaNiaDataStore;

public final class JsonStoreFactory implements Provider {

	/**
	 * The store handed out is a new PeltaNiaDataStore over the given context.
	 */
	public static PeltaNiaDataStore provideJsonStore(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.jsonStore(context));
	}
}
