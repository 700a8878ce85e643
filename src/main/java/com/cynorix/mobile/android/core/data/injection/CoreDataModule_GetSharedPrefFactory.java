/*
 * Supplies a SharedPreferenceStore: get fetches a Context on every call and routes it through
 * getSharedPref. That method calls CoreDataModule.INSTANCE.getSharedPref and rejects a null result
 * with Preconditions.checkNotNullFromProvides. create only wraps the context provider.
 */
package com.cynorix.mobile.android.core.data.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import inject.Provider;

import preferences.SharedPreferenceStore;

public final class CoreDataModule_GetSharedPrefFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CoreDataModule_GetSharedPrefFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceStore get() {
    return getSharedPref(contextProvider.get());
  }

  public static CoreDataModule_GetSharedPrefFactory create(Provider<Context> contextProvider) {
    return new CoreDataModule_GetSharedPrefFactory(contextProvider);
  }

  public static SharedPreferenceStore getSharedPref(Context context) {
    return Preconditions.checkNotNullFromProvides(CoreDataModule.INSTANCE.getSharedPref(context));
  }
}
