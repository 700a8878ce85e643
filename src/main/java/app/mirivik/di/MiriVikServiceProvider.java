/*
 * Static entry that builds the main MiriVikService through
 * MiriVikModule.provideMiriVikMainService. It passes all seven inputs through unchanged and in the
 * same order, and throws NullPointerException if the module returns null.
 */
package app.mirivik.di;

import android.app.Application;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;
import com.cynorix.mobile.android.mirivik.services.MiriVikNavigator;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;
import com.cynorix.mobile.android.mirivik.services.dorlefen.MyTripsTodayDataSource;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

import servicelocator.ComponentLocator;

import toggles.FeatureFlagChecker;

public final class MiriVikServiceProvider implements ProvisionFactory {
  public static MiriVikService createMiriVikService(MiriVikModule module,
      ComponentLocator componentLocator, ComponentLocator componentLocator2,
      MiriVikNavigator miriVikCacheService, ToggleManager toggleManager,
      Application application, MyTripsTodayDataSource myTripsDataSource, FeatureFlagChecker featureFlagChecker) {
    // The two locators are passed by position. componentLocator becomes the one the module uses to
    // find the cabin client, so swapping them at the call site changes which client the service
    // uses.
    return Preconditions.checkNotNullFromProvides(module.provideMiriVikMainService(componentLocator, componentLocator2, miriVikCacheService,
        toggleManager, application, myTripsDataSource, featureFlagChecker));
  }
}
