/*
 * Gets the FeatureFlagChecker for a context from NetworkModule.provideTogglesManager, throwing
 * NullPointerException when the module returns null.
 */
package com.cynorix.mobile.android.basemodule.network.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import inject.Provider;

import toggles.FeatureFlagChecker;

public final class SettingsProvider implements Provider {

  public static FeatureFlagChecker provideSettings(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideTogglesManager(context));
  }
}
