/*
 * Static provider that returns AppModule's new AddressFieldsDataSource, throwing
 * NullPointerException if the module ever hands back null.
 */
package app.di;

import inject.Provider;

import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource;

import dagger.internal.Preconditions;

public final class AddressFieldsDataSourceFactory implements Provider {

	public static AddressFieldsDataSource provideAddressFieldsDataSource(AppModule module) {
		return Preconditions.checkNotNullFromProvides(module.addressFieldsDataSource());
	}
}
