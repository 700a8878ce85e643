/*
 * Returns the TripRequirementsTracker that the AppModule's tripRequirementTracking builds from the
 * given context; a null from the module throws NullPointerException.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class TripRequirementFactory implements Provider {
  public static TripRequirementsTracker provideTripRequirement(AppModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.tripRequirementTracking(context));
  }
}
