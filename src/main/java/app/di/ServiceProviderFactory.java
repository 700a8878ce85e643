/*
 * Returns the JobScheduler2 from the AppModule's jobScheduler method, throwing
 * NullPointerException when it returns null.
 */
package app.di;

import app.notify.JobScheduler2;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ServiceProviderFactory implements Provider {
  public static JobScheduler2 provideService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.jobScheduler());
  }
}
