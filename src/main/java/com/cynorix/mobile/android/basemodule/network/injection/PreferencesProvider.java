package com.cynorix.mobile.android.basemodule.network.injection;

import com.cynorix.mobile.android.basemodule.commons.util.NameValidator;

import dagger.internal.Preconditions;

import inject.Provider;

import toggles.FeatureFlagChecker;

public final class PreferencesProvider implements Provider {

  /**
   * Builds NameValidator from the given checker via NetworkModule.INSTANCE on every call; nothing
   * is cached here.
   */
  public static NameValidator providePreferences(FeatureFlagChecker toggles) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideFeatureToggles(toggles));
  }
}
