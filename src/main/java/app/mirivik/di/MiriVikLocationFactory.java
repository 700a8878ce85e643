/*
 * Static factory that returns the screen launcher from MiriVikProviders.provideLocationProvider, a
 * new PnrRequestRegistrar per call, and throws NullPointerException on a null result.
 */
package app.mirivik.di;

import app.mirivik.MiriVikScreenLauncher;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikLocationFactory implements ProvisionFactory {
  public static MiriVikScreenLauncher createMiriVikLocationProvider() {
    return Preconditions.checkNotNullFromProvides(MiriVikProviders.provideLocationProvider());
  }
}
