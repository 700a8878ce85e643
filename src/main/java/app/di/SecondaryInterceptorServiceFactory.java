/*
 * Creates an ApiClient through the AppModule's apiClient, giving it the context and
 * caller-supplied interceptor set; ContextInterceptorServiceFactory differs only in calling
 * cdnApiClient with the same arguments.
 */
package app.di;

import android.content.Context;

import apiclient.ApiClient;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;

import inject.Provider;

public final class SecondaryInterceptorServiceFactory implements Provider {
  public static ApiClient provideSecondaryInterceptorService(AppModule instance, Context context,
      Set<Interceptor> interceptorSet) {
    return Preconditions.checkNotNullFromProvides(instance.apiClient(context, interceptorSet));
  }
}
