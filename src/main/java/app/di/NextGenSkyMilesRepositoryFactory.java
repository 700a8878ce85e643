/*
 * Static provider returning the new repository that the matching AppModule method constructs with
 * no inputs, throwing NullPointerException if it is null.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.mydelta.skymiles.repository.NextGenSkyMilesRepository;

import dagger.internal.Preconditions;

public final class NextGenSkyMilesRepositoryFactory implements Provider {

	public static NextGenSkyMilesRepository provideNextGenSkyMilesRepository(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.nextGenSkyMilesRepository());
	}
}
