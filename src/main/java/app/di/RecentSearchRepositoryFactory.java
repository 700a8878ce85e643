/*
 * Static provider that passes the context to DataModule.provideRecentSearchRepository and returns
 * that repository, throwing NullPointerException if the module returns null.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.booking.v6.repository.RecentSearchRepository;

import dagger.internal.Preconditions;

public final class RecentSearchRepositoryFactory implements Provider {

	public static RecentSearchRepository provideRecentSearchRepository(DataModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideRecentSearchRepository(context));
	}
}
