package app.di;

import android.content.Context;

import app.trips.cache.DatabaseHelper;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ContextServiceFactory implements Provider {
  /**
   * The context goes through untouched to cacheStore; this class keeps nothing between calls.
   */
  public static DatabaseHelper provideContextService(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.cacheStore(context));
  }
}
