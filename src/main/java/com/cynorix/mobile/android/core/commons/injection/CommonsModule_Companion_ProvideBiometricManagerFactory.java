/*
 * Supplies an AndroidX BiometricManager to the dependency graph. get() pulls a Context from the
 * held provider and hands it to provideBiometricManager. That method calls CommonsModule.Companion
 * and throws if the result is null. create() only wraps the constructor, and nothing is cached, so
 * each get() repeats both steps.
 */
package com.cynorix.mobile.android.core.commons.injection;

import android.content.Context;

import androidx.biometric.BiometricManager;

import dagger.internal.Preconditions;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommonsModule_Companion_ProvideBiometricManagerFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CommonsModule_Companion_ProvideBiometricManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    return provideBiometricManager(contextProvider.get());
  }

  public static CommonsModule_Companion_ProvideBiometricManagerFactory create(
      Provider<Context> contextProvider) {
    return new CommonsModule_Companion_ProvideBiometricManagerFactory(contextProvider);
  }

  // Usable without a factory instance. A null from the module method raises an exception here
  // instead of being handed on.
  public static BiometricManager provideBiometricManager(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonsModule.Companion.provideBiometricManager(context));
  }
}
