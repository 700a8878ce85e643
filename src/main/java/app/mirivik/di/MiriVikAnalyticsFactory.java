package app.mirivik.di;

import app.mirivik.MiriVikNavigation;

import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikAnalyticsFactory implements ProvisionFactory {
  /**
   * Static entry; a null from provideAnalyticsProvider throws NullPointerException.
   */
  public static MiriVikNavigation createMiriVikAnalytics() {
    return Preconditions.checkNotNullFromProvides(MiriVikProviders.provideAnalyticsProvider());
  }
}
