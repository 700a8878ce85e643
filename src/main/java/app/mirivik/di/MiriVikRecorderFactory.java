/*
 * Returns the aircraft info loader from MiriVikModule.provideMiriVikRecorder, a new
 * WhereIsMyPlaneLoader on every call. Only the module is needed.
 */
package app.mirivik.di;

import app.mirivik.AircraftInfoLoader;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikRecorderFactory implements ProvisionFactory {
  /**
   * Static entry; a null from provideMiriVikRecorder throws NullPointerException.
   */
  public static AircraftInfoLoader createMiriVikRecorder(MiriVikModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikRecorder());
  }
}
