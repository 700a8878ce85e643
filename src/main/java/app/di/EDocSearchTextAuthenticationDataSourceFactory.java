/*
 * Returns the EDocSearchTextAuthenticationDataSource from the AppModule's
 * eDocSearchTextAuthenticationDataSource method; this factory takes no other input and throws
 * NullPointerException on a null result.
 */
package app.di;

import com.cynorix.mobile.android.dralavik.dorlefen.EDocSearchTextAuthenticationDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class EDocSearchTextAuthenticationDataSourceFactory implements Provider {
  public static EDocSearchTextAuthenticationDataSource provideEDocSearchTextAuthenticationDataSource(
      AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.eDocSearchTextAuthenticationDataSource());
  }
}
