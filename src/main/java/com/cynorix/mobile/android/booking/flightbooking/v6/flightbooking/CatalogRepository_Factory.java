/*
 * Supplies CatalogRepository objects built from a single CatalogDataSource provider. get resolves
 * the provider and passes the result to newInstance, so both paths construct the repository the
 * same way.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking;

import com.cynorix.mobile.android.core.domain.booking.CatalogDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CatalogRepository_Factory implements Provider<CatalogRepository> {
  private final Provider<CatalogDataSource> flightBookingCatalogDataSourceProvider;

  public CatalogRepository_Factory(
      Provider<CatalogDataSource> flightBookingCatalogDataSourceProvider) {
    this.flightBookingCatalogDataSourceProvider = flightBookingCatalogDataSourceProvider;
  }

  @Override
  public CatalogRepository get() {
    // Queries the provider on each call, so every call returns a new CatalogRepository.
    return newInstance(flightBookingCatalogDataSourceProvider.get());
  }

  public static CatalogRepository_Factory create(
      Provider<CatalogDataSource> flightBookingCatalogDataSourceProvider) {
    return new CatalogRepository_Factory(flightBookingCatalogDataSourceProvider);
  }

  public static CatalogRepository newInstance(CatalogDataSource flightBookingCatalogDataSource) {
    return new CatalogRepository(flightBookingCatalogDataSource);
  }
}
