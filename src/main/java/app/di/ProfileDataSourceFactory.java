/*
 * Static provider that passes the context to DataModule.provideProfileDataSource and returns the
 * data source, throwing NullPointerException on a null result.
 */
package app.di;

import inject.Provider;

import android.content.Context;

import com.cynorix.mobile.android.dralavik.dorlefen.ProfileDataSource;

import dagger.internal.Preconditions;

public final class ProfileDataSourceFactory implements Provider {

	public static ProfileDataSource provideProfileDataSource(DataModule module, Context context) {
		return Preconditions.checkNotNullFromProvides(module.provideProfileDataSource(context));
	}
}
