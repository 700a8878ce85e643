/*
 * Builds the ConnectedCabinService through MiriVikModule, which locates the
 * ConnectedCabinApiClient with the given locator. A null from the module throws
 * NullPointerException.
 */
package app.mirivik.di;

import com.cynorix.mobile.android.mirivik.services.ConnectedCabinService;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

import servicelocator.ComponentLocator;

public final class MiriVikFlightStatusFactory implements ProvisionFactory {
  public static ConnectedCabinService createFlightStatusService(MiriVikModule module,
      ComponentLocator componentLocator) {
    return Preconditions.checkNotNullFromProvides(module.provideFlightStatusService(componentLocator));
  }
}
