package app.di;

import com.cynorix.mobile.android.mydelta.skymiles.repository.NextGenSkyMilesRepository;

import dagger.internal.Preconditions;

public final class NextGenSkyMilesRepositoryFactory implements wn.a_2 {

	/**
	 * Returns a new repository on each call; nothing is cached.
	 */
	public static NextGenSkyMilesRepository provideNextGenSkyMilesRepository(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.nextGenSkyMilesRepository());
	}
}
