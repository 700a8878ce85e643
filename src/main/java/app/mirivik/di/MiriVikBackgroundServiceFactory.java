/*
 * Lets generated wiring obtain the airport mode preferences from MiriVikModule. The module builds
 * a new AirportModePreferences over the store that SharedPreferenceStore.getInstance returns for
 * the application, on every call.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.mirivik.services.AirportModePreferences;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikBackgroundServiceFactory implements ProvisionFactory {
  /**
   * Static entry for generated wiring. Throws NullPointerException if
   * provideMiriVikBackgroundService returns null.
   */
  public static AirportModePreferences createMiriVikBackgroundService(MiriVikModule module,
      Application application) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikBackgroundService(application));
  }
}
