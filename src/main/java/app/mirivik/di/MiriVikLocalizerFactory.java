/*
 * Hands the ItineraryManager to MiriVikModule.provideMiriVikLocalizer, which builds a new
 * MiriVikTripRepositoryImpl around it. The same ItineraryManager type also feeds the cache service
 * factory.
 */
package app.mirivik.di;

import com.cynorix.mobile.android.ItineraryManager;

import app.mirivik.MiriVikTripRepository;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikLocalizerFactory implements ProvisionFactory {
  /**
   * Static entry for generated wiring. Throws NullPointerException if provideMiriVikLocalizer
   * returns null.
   */
  public static MiriVikTripRepository createMiriVikLocalizer(MiriVikModule module,
      ItineraryManager itineraryManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikLocalizer(itineraryManager));
  }
}
