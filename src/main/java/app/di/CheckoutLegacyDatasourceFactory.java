/*
 * Builds a CheckoutLegacyDatasource by passing the ioDispatcher to the DataModule's
 * provideCheckoutLegacyDatasource; unlike CheckoutDatasourceFactory it takes no header
 * interceptor, and a null result throws NullPointerException.
 */
package app.di;

import com.cynorix.mobile.android.booking.legacy.checkout.services.legacy.CheckoutLegacyDatasource;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

import inject.Provider;

public final class CheckoutLegacyDatasourceFactory implements Provider {
  public static CheckoutLegacyDatasource provideCheckoutLegacyDatasource(DataModule instance,
      CoroutineDispatcher ioDispatcher) {
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutLegacyDatasource(ioDispatcher));
  }
}
