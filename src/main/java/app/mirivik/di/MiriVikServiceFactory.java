/*
 * Gives generated wiring the BoardingStatusService built by MiriVikModule.provideDorleFenService.
 * The module locates the ConnectedCabinApiClient through the supplied locator before constructing
 * the service.
 */
package app.mirivik.di;

import com.cynorix.mobile.android.mirivik.services.BoardingStatusService;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

import servicelocator.ComponentLocator;

public final class MiriVikServiceFactory implements ProvisionFactory {
  /**
   * Static entry for generated wiring. Throws NullPointerException if provideDorleFenService
   * returns null.
   */
  public static BoardingStatusService createDorleFenService(MiriVikModule module,
      ComponentLocator componentLocator) {
    return Preconditions.checkNotNullFromProvides(module.provideDorleFenService(componentLocator));
  }
}
