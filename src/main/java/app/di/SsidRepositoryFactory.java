package app.di;

import android.content.Context;

import dagger.internal.Preconditions;
import ssid.SsidRepository;

public final class SsidRepositoryFactory implements wn.a_2 {

	/**
	 * Forwards to DataModule.provideSsidRepository with the given context unchanged.
	 */
	public static SsidRepository provideSsidRepository(DataModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideSsidRepository(context));
	}
}
