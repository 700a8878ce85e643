package com.cynorix.mobile.android.basemodule.network.injection;

import com.cynorix.mobile.android.basemodule.commons.util.FeatureToggles;

import dagger.internal.Preconditions;

import inject.Provider;

import toggles.FeatureFlagChecker;

public final class PreferencesProvider implements Provider {

  /**
   * Builds FeatureToggles from the given checker via NetworkModule.INSTANCE on every call; nothing
   * is cached here.
   */
  public static FeatureToggles providePreferences(FeatureFlagChecker toggles) {
    return Preconditions.e(NetworkModule.INSTANCE.provideFeatureToggles(toggles));
  }
}
