/*
 * Static provider that passes the context to DataModule.provideSsidRepository and returns the
 * repository, checked against null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import dagger.internal.Preconditions;
import ssid.SsidRepository;

public final class SsidRepositoryFactory implements Provider {

	public static SsidRepository provideSsidRepository(DataModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideSsidRepository(context));
	}
}
