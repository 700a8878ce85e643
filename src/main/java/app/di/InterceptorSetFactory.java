/*
 * Exposes the interceptor set that InterceptorProvider.provideInterceptors builds for the given
 * context, passing through its IllegalArgumentException when the application lacks
 * CurrentActivityProvider.
 */
package app.di;

import android.content.Context;

import java.util.Set;

import okhttp3.Interceptor;

import dagger.internal.Preconditions;

import inject.Provider;

public final class InterceptorSetFactory implements Provider {
  public static Set<Interceptor> provideInterceptorSet(InterceptorProvider instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptors(context));
  }
}
