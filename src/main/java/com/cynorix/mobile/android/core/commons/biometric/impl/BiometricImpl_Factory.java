/*
 * Produces BiometricImpl objects from four providers: a BiometricManager, a SharedPreferenceStore,
 * an Executor and a Context. The constructor stores the providers, and get() resolves all four and
 * passes them to newInstance, which runs the BiometricImpl constructor. create() is a static way
 * to build the factory from the same providers.
 */
package com.cynorix.mobile.android.core.commons.biometric.impl;

import android.content.Context;

import androidx.biometric.BiometricManager;

import java.util.concurrent.Executor;

import inject.Provider;
import preferences.SharedPreferenceStore;

public final class BiometricImpl_Factory implements Provider<BiometricImpl> {
  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<SharedPreferenceStore> sharedPreferencesProvider;

  private final Provider<Executor> executorProvider;

  private final Provider<Context> contextProvider;

  public BiometricImpl_Factory(Provider<BiometricManager> biometricManagerProvider,
      Provider<SharedPreferenceStore> sharedPreferencesProvider,
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    this.biometricManagerProvider = biometricManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.executorProvider = executorProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricImpl get() {
    // Providers are read in constructor order (manager, preference store, executor, context), and
    // this order must match BiometricImpl's parameters. Each call builds a new object.
    return newInstance(biometricManagerProvider.get(), sharedPreferencesProvider.get(), executorProvider.get(), contextProvider.get());
  }

  public static BiometricImpl_Factory create(Provider<BiometricManager> biometricManagerProvider,
      Provider<SharedPreferenceStore> sharedPreferencesProvider,
      Provider<Executor> executorProvider, Provider<Context> contextProvider) {
    return new BiometricImpl_Factory(biometricManagerProvider, sharedPreferencesProvider, executorProvider, contextProvider);
  }

  /**
   * Static, so callers that already hold the four values can build a BiometricImpl without
   * providers.
   */
  public static BiometricImpl newInstance(BiometricManager biometricManager,
      SharedPreferenceStore sharedPreferences, Executor executor, Context context) {
    return new BiometricImpl(biometricManager, sharedPreferences, executor, context);
  }
}
