/*
 * Hands the context to NetworkModule.provideEnvironment and returns the ConfigStore it builds,
 * throwing NullPointerException instead of passing on a null result.
 */
package com.cynorix.mobile.android.basemodule.network.injection;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.environment.ConfigStore;

import dagger.internal.Preconditions;

import inject.Provider;

public final class EnvironmentProvider implements Provider {

  public static ConfigStore provideEnvironment(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEnvironment(context));
  }
}
