/*
 * Passes the application and ToggleManager to MiriVikModule.provideMiriVikLocationTracker, which
 * constructs a new MiriVikTracker from the application. Generated wiring calls this static entry
 * to get the tracker.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.mirivik.MiriVikTracker;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikLocationTrackerFactory implements ProvisionFactory {
  /**
   * Static entry for generated wiring. Throws NullPointerException if
   * provideMiriVikLocationTracker returns null.
   */
  public static MiriVikTracker createMiriVikLocationTracker(MiriVikModule module,
      Application application, ToggleManager toggleManager) {
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikLocationTracker(application, toggleManager));
  }
}
