/*
 * Returns the CompareExperiencesRepository produced by the AppModule's
 * compareExperiencesRepository method, and throws NullPointerException if that method yields null.
 */
package app.di;

import com.cynorix.mobile.android.booking.repository.CompareExperiencesRepository;

import dagger.internal.Preconditions;

import inject.Provider;

public final class CompareExperiencesRepositoryFactory implements Provider {
  public static CompareExperiencesRepository provideCompareExperiencesRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.compareExperiencesRepository());
  }
}
