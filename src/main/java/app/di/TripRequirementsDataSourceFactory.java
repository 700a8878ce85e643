/*
 * Returns the TripRequirementsDataSource from the AppModule's tripRequirementsDataSource method,
 * taking no other input and throwing NullPointerException on null.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.triprequirements.TripRequirementsDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class TripRequirementsDataSourceFactory implements Provider {
  public static TripRequirementsDataSource provideTripRequirementsDataSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.tripRequirementsDataSource());
  }
}
