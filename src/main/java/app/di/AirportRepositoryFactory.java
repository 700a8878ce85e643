/*
 * Passes the context to the DataModule's provideAirportRepository and returns its
 * AirportRepository, throwing NullPointerException through Dagger's Preconditions if the module
 * gives back null.
 */
package app.di;

import android.content.Context;

import com.cynorix.mobile.android.booking.v6.repository.AirportRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class AirportRepositoryFactory implements Provider {
  public static AirportRepository provideAirportRepository(DataModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAirportRepository(context));
  }
}
