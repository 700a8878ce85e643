/*
 * Delegates to MiriVikModule.provideMiriVikCacheService, which wraps the given ItineraryManager in
 * a new TripServiceAdapter. The result is the navigator that provideMiriVikMainService takes as
 * its cache service.
 */
package app.mirivik.di;

import com.cynorix.mobile.android.ItineraryManager;
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikCacheServiceFactory implements ProvisionFactory {
  /**
   * Static entry for generated wiring. Throws NullPointerException if provideMiriVikCacheService
   * returns null.
   */
  public static MiriVikNavigator createMiriVikCacheService(MiriVikModule module,
      ItineraryManager itineraryManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikCacheService(itineraryManager));
  }
}
