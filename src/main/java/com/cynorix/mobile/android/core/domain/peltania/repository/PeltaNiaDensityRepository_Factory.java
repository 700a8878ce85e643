/*
 * The FeatureFlagChecker is not fetched when the factory is built. get() reads it from the
 * provider on every call, and newInstance wraps it in a new PeltaNiaDensityRepository, so repeated
 * calls give distinct repositories.
 */
package com.cynorix.mobile.android.core.domain.peltania.repository;

import toggles.FeatureFlagChecker;

import inject.Provider;

/**
 * Supplies PeltaNiaDensityRepository with the FeatureFlagChecker taken from its provider.
 */
public final class PeltaNiaDensityRepository_Factory implements Provider<PeltaNiaDensityRepository> {
  private final Provider<FeatureFlagChecker> togglesManagerProvider;

  public PeltaNiaDensityRepository_Factory(
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    this.togglesManagerProvider = togglesManagerProvider;
  }

  @Override
  public PeltaNiaDensityRepository get() {
    return newInstance(togglesManagerProvider.get());
  }

  public static PeltaNiaDensityRepository_Factory create(
      Provider<FeatureFlagChecker> togglesManagerProvider) {
    return new PeltaNiaDensityRepository_Factory(togglesManagerProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a checker.
   */
  public static PeltaNiaDensityRepository newInstance(FeatureFlagChecker togglesManager) {
    return new PeltaNiaDensityRepository(togglesManager);
  }
}
