/*
 * Returns the TravelPolicyDataSource given by the AppModule's travelPolicyDataSource method, with
 * NullPointerException thrown for a null result.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.travelpolicy.request.TravelPolicyDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class TravelPolicyDataSourceFactory implements Provider {
  public static TravelPolicyDataSource provideTravelPolicyDataSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.travelPolicyDataSource());
  }
}
