/*
 * Returns NetworkModule's context for the given context, throwing NullPointerException if the
 * module yields null.
 */
package com.cynorix.mobile.android.basemodule.network.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import inject.Provider;

public final class ContextProvider implements Provider {

  public static Context provideContext(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContext(context));
  }
}
