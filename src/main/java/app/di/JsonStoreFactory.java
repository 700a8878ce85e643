package app.di;

import inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;
import config.SkyClubDataStore;

public final class JsonStoreFactory implements Provider {

	/**
	 * The store handed out is a new SkyClubDataStore over the given context.
	 */
	public static SkyClubDataStore provideJsonStore(AppModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.jsonStore(context));
	}
}
