package app.di;

import android.content.Context;

import app.trips.cache.TripsStore;

import dagger.internal.Preconditions;

import inject.Provider;

public final class TripsStoreFactory implements Provider {
  /**
   * The TripsStore comes from cacheManager on the module, called per request.
   */
  public static TripsStore provideTripsStore(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.cacheManager(context));
  }
}
