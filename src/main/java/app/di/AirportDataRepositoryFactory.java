/*
 * Builds an AirportDataRepository by handing the Firebase airport repository and the context,
 * unchanged, to the DataModule's provideAirportDataRepository.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.booking.flightbooking.v6.flightbooking.AirportDataRepository;
import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AirportDataRepositoryFactory implements Provider {
  public static AirportDataRepository provideAirportDataRepository(DataModule instance,
      FirebaseAirportRepository firebaseAirportRepository, Context context) {
    // checkNotNullFromProvides returns the value as is, or throws NullPointerException when the
    // module returned null.
    return Preconditions.checkNotNullFromProvides(instance.provideAirportDataRepository(firebaseAirportRepository, context));
  }
}
