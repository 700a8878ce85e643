/*
 * Builds LocationRepository objects from two providers, one for a Context and one for
 * LocationNotificationPrefs. The factory keeps both providers and, on every get call, fetches one
 * value from each and passes them to newInstance, which calls the repository constructor in that
 * same argument order.
 */
package com.cynorix.mobile.android.booking.v6.repository;

import android.content.Context;

import com.cynorix.mobile.android.LocationNotificationPrefs;

import inject.Provider;

public final class LocationRepository_Factory implements Provider {
  private final Provider<Context> contextProvider;

  private final Provider<LocationNotificationPrefs> customerSettingsRepositoryProvider;

  public LocationRepository_Factory(Provider<Context> contextProvider,
      Provider<LocationNotificationPrefs> customerSettingsRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.customerSettingsRepositoryProvider = customerSettingsRepositoryProvider;
  }

  @Override
  public LocationRepository get() {
    // Context is fetched before the prefs, matching the argument order, and both providers are
    // asked again on each call, so this factory caches nothing.
    return newInstance(contextProvider.get(), customerSettingsRepositoryProvider.get());
  }

  public static LocationRepository_Factory create(Provider<Context> contextProvider,
      Provider<LocationNotificationPrefs> customerSettingsRepositoryProvider) {
    return new LocationRepository_Factory(contextProvider, customerSettingsRepositoryProvider);
  }

  public static LocationRepository newInstance(Context context,
      LocationNotificationPrefs customerSettingsRepository) {
    return new LocationRepository(context, customerSettingsRepository);
  }
}
