/*
 * Returns the UnwrapDeepLinkDataSource from the AppModule's unwrapDeepLinkDataSource method; a
 * null result becomes NullPointerException.
 */
package app.di;

import com.cynorix.mobile.android.core.domain.unwrapdeeplink.UnwrapDeepLinkDataSource;

import dagger.internal.Preconditions;

import inject.Provider;

public final class UnwrapDeepLinkDataSourceFactory implements Provider {
  public static UnwrapDeepLinkDataSource provideUnwrapDeepLinkDataSource(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.unwrapDeepLinkDataSource());
  }
}
