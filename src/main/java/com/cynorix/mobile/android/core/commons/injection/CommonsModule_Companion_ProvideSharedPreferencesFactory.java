/*
 * Supplies a SharedPreferenceStore. get() obtains a Context from the held provider each time it
 * runs and forwards it to provideSharedPreferences. That method delegates to
 * CommonsModule.Companion and throws rather than return null. The factory keeps no store of its
 * own, so whether instances are shared depends on the module method.
 */
package com.cynorix.mobile.android.core.commons.injection;

import android.content.Context;

import dagger.internal.Preconditions;

import inject.Provider;

import preferences.SharedPreferenceStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CommonsModule_Companion_ProvideSharedPreferencesFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CommonsModule_Companion_ProvideSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferenceStore get() {
    return provideSharedPreferences(contextProvider.get());
  }

  public static CommonsModule_Companion_ProvideSharedPreferencesFactory create(
      Provider<Context> contextProvider) {
    return new CommonsModule_Companion_ProvideSharedPreferencesFactory(contextProvider);
  }

  // Same path as get() but takes the Context directly, with the same null check on the module's
  // result.
  public static SharedPreferenceStore provideSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonsModule.Companion.provideSharedPreferences(context));
  }
}
