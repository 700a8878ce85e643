/*
 * Builds CompareExperienceViewModel instances from a repository provider. get pulls a repository
 * and passes it to newInstance, which calls the view model's constructor. create is a static alias
 * for the constructor. newInstance lets a caller that already holds a repository skip the
 * provider.
 */
package com.cynorix.mobile.android.booking.viewmodel;

import com.cynorix.mobile.android.booking.repository.CompareExperiencesRepository;

import javax.inject.Provider;

public final class CompareExperienceViewModel_Factory implements Provider<CompareExperienceViewModel> {
  private final Provider<CompareExperiencesRepository> compareExperiencesRepositoryProvider;

  public CompareExperienceViewModel_Factory(
      Provider<CompareExperiencesRepository> compareExperiencesRepositoryProvider) {
    this.compareExperiencesRepositoryProvider = compareExperiencesRepositoryProvider;
  }

  @Override
  public CompareExperienceViewModel get() {
    // Each get call builds a new view model and asks the provider for a repository again; this
    // class keeps no cached instance.
    return newInstance(compareExperiencesRepositoryProvider.get());
  }

  public static CompareExperienceViewModel_Factory create(
      Provider<CompareExperiencesRepository> compareExperiencesRepositoryProvider) {
    return new CompareExperienceViewModel_Factory(compareExperiencesRepositoryProvider);
  }

  public static CompareExperienceViewModel newInstance(
      CompareExperiencesRepository compareExperiencesRepository) {
    return new CompareExperienceViewModel(compareExperiencesRepository);
  }
}
