/*
 * Returns the OmnitureTracker from the DataModule's provideOmnitureTracker for the given context;
 * null is turned into NullPointerException.
 */
package app.di;

import android.content.Context;

import app.startup.OmnitureTracker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class OmnitureTrackerFactory implements Provider {
  public static OmnitureTracker provideOmnitureTracker(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideOmnitureTracker(context));
  }
}
