/*
 * Builds a CheckoutDatasource through the DataModule's provideCheckoutDatasource, giving it the
 * ioDispatcher coroutine dispatcher and the AWSAuthorisationHeaderInterceptor supplied by the
 * caller.
 */
package app.di;

import com.cynorix.mobile.android.booking.legacy.checkout.services.CheckoutDatasource;
import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Preconditions;

import inject.Provider;

public final class CheckoutDatasourceFactory implements Provider {
  public static CheckoutDatasource provideCheckoutDatasource(DataModule instance,
      CoroutineDispatcher ioDispatcher,
      AWSAuthorisationHeaderInterceptor awsAuthorisationHeaderInterceptor) {
    // Arguments keep this order, dispatcher first and then interceptor; a null output throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckoutDatasource(ioDispatcher, awsAuthorisationHeaderInterceptor));
  }
}
