package com.cynorix.mobile.android.ibeacon;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StopBeaconJobWorker_MembersInjector implements MembersInjector<StopBeaconJobWorker> {
  private final Provider<Context> contextProvider;

  public StopBeaconJobWorker_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<StopBeaconJobWorker> create(Provider<Context> contextProvider) {
    return new StopBeaconJobWorker_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(StopBeaconJobWorker instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(StopBeaconJobWorker instance, Context context) {
    instance.context = context;
  }
}
