/*
 * Static factory that builds the airport availability object through
 * MiriVikProviders.provideAirportDatabase and throws NullPointerException if that provider returns
 * null.
 */
package app.mirivik.di;

import android.app.Application;

import app.mirivik.MiriVikAvailability;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class AirportDatabaseFactory implements ProvisionFactory {
  public static MiriVikAvailability createAirportDatabase(Application application) {
    return Preconditions.checkNotNullFromProvides(MiriVikProviders.provideAirportDatabase(application));
  }
}
