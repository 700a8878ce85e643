/*
 * Builds an SsrDataSource by passing the FeatureFlagChecker unchanged to the AppModule's
 * ssrDataSource, and throws NullPointerException if the module returns null.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.ssr.SsrDataSource;

import toggles.FeatureFlagChecker;

import dagger.internal.Preconditions;

import inject.Provider;

public final class SsrDataSourceFactory implements Provider {
  public static SsrDataSource provideSsrDataSource(AppModule instance,
      FeatureFlagChecker featureFlagChecker) {
    return Preconditions.checkNotNullFromProvides(instance.ssrDataSource(featureFlagChecker));
  }
}
