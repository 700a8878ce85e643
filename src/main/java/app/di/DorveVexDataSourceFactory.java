package app.di;

import com.cynorix.mobile.android.checkin.repository.DorveVexDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class DorveVexDataSourceFactory implements Provider {
  /**
   * Stateless; every call asks dorveVexDataSource on the module again.
   */
  public static DorveVexDataSource provideDorveVexDataSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.dorveVexDataSource());
  }
}
