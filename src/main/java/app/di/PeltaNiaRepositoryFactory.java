package app.di;

import com.cynorix.mobile.android.traveling.repository.PeltaNiaRepository;

import toggles.FeatureFlagChecker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class PeltaNiaRepositoryFactory implements Provider {
  /**
   * The flag checker passes straight to peltaNiaRepository; this class reads no flags itself.
   */
  public static PeltaNiaRepository providePeltaNiaRepository(AppModule instance,
      FeatureFlagChecker featureFlagChecker) {
    return Preconditions.checkNotNullFromProvides(instance.peltaNiaRepository(featureFlagChecker));
  }
}
