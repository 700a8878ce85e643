/*
 * Builds CheckoutDatasource instances from two providers: an IO coroutine dispatcher and an AWS
 * authorisation header interceptor. Callers either use the static create method to get a factory
 * and then call get, or call newInstance directly with ready values.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.services;

import com.cynorix.mobile.android.core.domain.interceptors.AWSAuthorisationHeaderInterceptor;

import kotlinx.coroutines.CoroutineDispatcher;

import injection.Provider;

public final class CheckoutDatasource_Factory implements Provider<CheckoutDatasource> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<AWSAuthorisationHeaderInterceptor> authHeaderInterceptorProvider;

  public CheckoutDatasource_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AWSAuthorisationHeaderInterceptor> authHeaderInterceptorProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
  }

  @Override
  public CheckoutDatasource get() {
    // Asks both providers for a value on every call and builds a new data source each time.
    return newInstance(ioDispatcherProvider.get(), authHeaderInterceptorProvider.get());
  }

  public static CheckoutDatasource_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<AWSAuthorisationHeaderInterceptor> authHeaderInterceptorProvider) {
    return new CheckoutDatasource_Factory(ioDispatcherProvider, authHeaderInterceptorProvider);
  }

  /**
   * Builds a data source without going through the providers.
   */
  public static CheckoutDatasource newInstance(CoroutineDispatcher ioDispatcher,
      AWSAuthorisationHeaderInterceptor authHeaderInterceptor) {
    return new CheckoutDatasource(ioDispatcher, authHeaderInterceptor);
  }
}
