/*
 * Supplies a FirebaseAirportRepository from the DataModule's provideFirebaseAirportRepository for
 * the given context; AirportDataRepositoryFactory takes a FirebaseAirportRepository as one of its
 * inputs.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.database.repository.FirebaseAirportRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class FirebaseAirportRepositoryFactory implements Provider {
  public static FirebaseAirportRepository provideFirebaseAirportRepository(DataModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseAirportRepository(context));
  }
}
