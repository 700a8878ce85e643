/*
 * Returns the BoardingDataSource made by the DataModule's provideBoardingDataSource, or throws
 * NullPointerException if that method returns null.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.boarding.BoardingDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class BoardingDataSourceFactory implements Provider {
  public static BoardingDataSource provideBoardingDataSource(DataModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBoardingDataSource());
  }
}
