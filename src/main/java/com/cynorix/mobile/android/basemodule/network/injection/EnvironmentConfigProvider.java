/*
 * Obtains the ToggleManager for a context from NetworkModule.provideEnvironmentManager and rejects
 * a null result with NullPointerException, so consumers of this provider never receive null.
 */
package com.cynorix.mobile.android.basemodule.network.injection;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager;

import dagger.internal.Preconditions;

import inject.Provider;

public final class EnvironmentConfigProvider implements Provider {

  public static ToggleManager provideEnvironmentConfig(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideEnvironmentManager(context));
  }
}
