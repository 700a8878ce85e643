/*
 * Returns the navigator from MiriVikProviders.provideAnalyticsProvider, a new instance on each
 * call, and throws NullPointerException on null.
 */
package app.mirivik.di;


import dagger.internal.Preconditions;

import provision.ProvisionFactory;

public final class MiriVikAnalyticsFactory implements ProvisionFactory {
  public static app.mirivik.MiriVikNavigator createMiriVikAnalytics() {
    return Preconditions.checkNotNullFromProvides(MiriVikProviders.provideAnalyticsProvider());
  }
}
