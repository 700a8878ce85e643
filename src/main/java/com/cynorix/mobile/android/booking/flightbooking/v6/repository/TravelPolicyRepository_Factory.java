/*
 * Creates TravelPolicyRepository instances from a TravelPolicyDataSource provider, resolving that
 * provider once per get call and handing the result to newInstance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.repository;

import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TravelPolicyRepository_Factory implements Provider<TravelPolicyRepository> {
  private final Provider<TravelPolicyDataSource> travelPolicyDataSourceProvider;

  public TravelPolicyRepository_Factory(
      Provider<TravelPolicyDataSource> travelPolicyDataSourceProvider) {
    this.travelPolicyDataSourceProvider = travelPolicyDataSourceProvider;
  }

  @Override
  public TravelPolicyRepository get() {
    // There is no caching: each call yields a new repository built around the instance the
    // provider returns at that moment.
    return newInstance(travelPolicyDataSourceProvider.get());
  }

  public static TravelPolicyRepository_Factory create(
      Provider<TravelPolicyDataSource> travelPolicyDataSourceProvider) {
    return new TravelPolicyRepository_Factory(travelPolicyDataSourceProvider);
  }

  public static TravelPolicyRepository newInstance(
      TravelPolicyDataSource travelPolicyDataSource) {
    return new TravelPolicyRepository(travelPolicyDataSource);
  }
}
