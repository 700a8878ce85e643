/*
 * Gets the settings object from MiriVikModule.provideMiriVikHistory, which returns a new
 * EligibleFlightsLoader each time. The module is the only input.
 */
package app.mirivik.di;

import app.mirivik.MiriVikSettings;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikHistoryFactory implements ProvisionFactory {
  /**
   * Static entry; a null from provideMiriVikHistory throws NullPointerException.
   */
  public static MiriVikSettings createMiriVikHistory(MiriVikModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikHistory());
  }
}
