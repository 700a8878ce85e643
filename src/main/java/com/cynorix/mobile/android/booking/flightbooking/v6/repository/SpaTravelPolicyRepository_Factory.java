/*
 * Creates SpaTravelPolicyRepository instances from a TravelPolicyDataSource provider, resolving
 * that provider once per get call and handing the result to newInstance.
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
public final class SpaTravelPolicyRepository_Factory implements Provider<SpaTravelPolicyRepository> {
  private final Provider<TravelPolicyDataSource> travelPolicyDataSourceProvider;

  public SpaTravelPolicyRepository_Factory(
      Provider<TravelPolicyDataSource> travelPolicyDataSourceProvider) {
    this.travelPolicyDataSourceProvider = travelPolicyDataSourceProvider;
  }

  @Override
  public SpaTravelPolicyRepository get() {
    // There is no caching here: each call yields a new repository built around whatever instance
    // the provider returns at that moment.
    return newInstance(travelPolicyDataSourceProvider.get());
  }

  public static SpaTravelPolicyRepository_Factory create(
      Provider<TravelPolicyDataSource> travelPolicyDataSourceProvider) {
    return new SpaTravelPolicyRepository_Factory(travelPolicyDataSourceProvider);
  }

  public static SpaTravelPolicyRepository newInstance(
      TravelPolicyDataSource travelPolicyDataSource) {
    return new SpaTravelPolicyRepository(travelPolicyDataSource);
  }
}
