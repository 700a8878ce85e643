/*
 * Supplies the dispatcher from NetworkModule.provideIoDispatcher; it takes no input and throws
 * NullPointerException on a null result.
 */
package com.cynorix.mobile.android.basemodule.network.injection;

import dagger.internal.Preconditions;

import inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherProvider implements Provider {

  public static CoroutineDispatcher provideCoroutineDispatcher() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideIoDispatcher());
  }
}
