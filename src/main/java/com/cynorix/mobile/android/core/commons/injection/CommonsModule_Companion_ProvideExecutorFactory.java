/*
 * Supplies an Executor built from a Context. Each get() fetches a Context from the stored provider
 * and routes it through the static provideExecutor. That method asks CommonsModule.Companion for
 * the Executor and rejects a null result.
 */
package com.cynorix.mobile.android.core.commons.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommonsModule_Companion_ProvideExecutorFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CommonsModule_Companion_ProvideExecutorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Executor get() {
    return provideExecutor(contextProvider.get());
  }

  public static CommonsModule_Companion_ProvideExecutorFactory create(
      Provider<Context> contextProvider) {
    return new CommonsModule_Companion_ProvideExecutorFactory(contextProvider);
  }

  // Holds the whole provision logic, so get() and direct callers behave the same. A null from the
  // module throws.
  public static Executor provideExecutor(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonsModule.Companion.provideExecutor(context));
  }
}
