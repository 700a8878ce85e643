/*
 * Returns the ChoiceBenefitsDataSource from the DataModule's provideChoiceBenefitsDataSource, with
 * no inputs of its own; Dagger's Preconditions turns a null into NullPointerException.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.choicebenefits.ChoiceBenefitsDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ChoiceBenefitsDataSourceFactory implements Provider {
  public static ChoiceBenefitsDataSource provideChoiceBenefitsDataSource(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideChoiceBenefitsDataSource());
  }
}
