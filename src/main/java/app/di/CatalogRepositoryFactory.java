/*
 * Returns the CatalogRepository that the AppModule's catalogRepository method supplies, failing
 * with NullPointerException if it is null.
 */
package app.di;

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.repository.CatalogRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class CatalogRepositoryFactory implements Provider {
  public static CatalogRepository provideCatalogRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.catalogRepository());
  }
}
