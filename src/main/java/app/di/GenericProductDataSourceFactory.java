/*
 * Returns the GenericProductDataSource given by the AppModule's genericProductDataSource method; a
 * null from that method surfaces here as NullPointerException.
 */
package app.di;

import com.cynorix.mobile.android.booking.flightbooking.v6.repository.GenericProductDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class GenericProductDataSourceFactory implements Provider {
  public static GenericProductDataSource provideGenericProductDataSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.genericProductDataSource());
  }
}
