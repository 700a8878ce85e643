package app.di;

import android.content.Context;

import mytrips.tracking.MyTripsTracker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class MyTripsTrackerFactory implements Provider {
  /**
   * Each call hands the context to deviceData on the module.
   */
  public static MyTripsTracker provideMyTripsTracker(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.deviceData(context));
  }
}
