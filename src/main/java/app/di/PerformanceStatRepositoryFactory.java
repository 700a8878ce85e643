/*
 * Returns the PerformanceStatRepository from the AppModule's performanceStatRepository method with
 * no other input, throwing NullPointerException if the module returns null.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class PerformanceStatRepositoryFactory implements Provider {
  public static PerformanceStatRepository providePerformanceStatRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.performanceStatRepository());
  }
}
