/*
 * Static provider that asks NetworkModule for the network cache built from the application and
 * throws NullPointerException if the module returns null.
 */
package com.cynorix.mobile.android.basemodule.network.injection;

import android.app.Application;

import dagger.internal.Preconditions;

import inject.Provider;

import app.networkcache.NetworkCache;

public final class ApplicationProvider implements Provider {

  public static NetworkCache provideRepository(Application application) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApplicationClient(application));
  }
}
