/*
 * Dagger MembersInjector that fills the three package-private @Inject fields of
 * TodayTripsListActivity. Each injectMembers call asks every provider once and writes the value
 * straight into its field: the service first, then analytics, then the environment manager. The
 * static inject methods set one field at a time.
 */
package com.cynorix.mobile.android.mirivik.views;

import com.cynorix.mobile.android.basemodule.commons.environment.EnvironmentsManager;
import com.cynorix.mobile.android.mirivik.MiriVikOmniture;
import com.cynorix.mobile.android.mirivik.services.MiriVikService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TodayTripsListActivity_MembersInjector implements MembersInjector<TodayTripsListActivity> {
  private final Provider<MiriVikService> miriVikServiceProvider;

  private final Provider<MiriVikOmniture> omnitureProvider;

  private final Provider<EnvironmentsManager> environmentsManagerProvider;

  public TodayTripsListActivity_MembersInjector(
      Provider<MiriVikService> miriVikServiceProvider,
      Provider<MiriVikOmniture> omnitureProvider,
      Provider<EnvironmentsManager> environmentsManagerProvider) {
    this.miriVikServiceProvider = miriVikServiceProvider;
    this.omnitureProvider = omnitureProvider;
    this.environmentsManagerProvider = environmentsManagerProvider;
  }

  public static MembersInjector<TodayTripsListActivity> create(
      Provider<MiriVikService> miriVikServiceProvider,
      Provider<MiriVikOmniture> omnitureProvider,
      Provider<EnvironmentsManager> environmentsManagerProvider) {
    return new TodayTripsListActivity_MembersInjector(miriVikServiceProvider, omnitureProvider, environmentsManagerProvider);
  }

  @Override
  public void injectMembers(TodayTripsListActivity instance) {
    // Provider.get is called again on every injection, so whether instances are shared depends on
    // each provider's scope.
    injectMiriVikService(instance, miriVikServiceProvider.get());
    injectOmniture(instance, omnitureProvider.get());
    injectEnvironmentsManager(instance, environmentsManagerProvider.get());
  }

  public static void injectMiriVikService(TodayTripsListActivity instance,
      MiriVikService miriVikService) {
    // A direct field write works because this class shares the activity's package and the field is
    // package-private.
    instance.miriVikService = miriVikService;
  }

  public static void injectOmniture(TodayTripsListActivity instance, MiriVikOmniture omniture) {
    instance.omniture = omniture;
  }

  public static void injectEnvironmentsManager(TodayTripsListActivity instance,
      EnvironmentsManager environmentsManager) {
    instance.environmentsManager = environmentsManager;
  }
}
