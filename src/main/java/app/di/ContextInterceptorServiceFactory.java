/*
 * Creates an ApiClient from the AppModule's cdnApiClient, passing the context and the caller's
 * interceptor set unchanged; SecondaryInterceptorServiceFactory takes the same inputs but calls
 * apiClient instead.
 */
package app.di;

import android.content.Context;

import apiclient.ApiClient;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ContextInterceptorServiceFactory implements Provider {
  public static ApiClient provideInterceptorService(AppModule instance, Context context,
      Set<Interceptor> interceptorSet) {
    return Preconditions.checkNotNullFromProvides(instance.cdnApiClient(context, interceptorSet));
  }
}
