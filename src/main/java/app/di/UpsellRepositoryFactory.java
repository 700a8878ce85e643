/*
 * Static provider returning the UpsellRepository from DataModule.provideUpsellRepository, throwing
 * NullPointerException if it is null.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository;

import dagger.internal.Preconditions;

public final class UpsellRepositoryFactory implements Provider {

	public static UpsellRepository provideUpsellRepository(DataModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideUpsellRepository());
	}
}
