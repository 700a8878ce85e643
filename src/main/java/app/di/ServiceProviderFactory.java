package app.di;

import app.notify.JobScheduler;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ServiceProviderFactory implements Provider {
  /**
   * Each call asks the module for jobScheduler anew; nothing is held here.
   */
  public static JobScheduler provideService(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.jobScheduler());
  }
}
