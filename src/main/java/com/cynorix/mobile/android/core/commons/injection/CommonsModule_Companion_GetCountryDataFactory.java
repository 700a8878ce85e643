/*
 * Supplies a CountryData to the dependency graph. get() asks the held Context provider for a
 * Context on every call and passes it to the static getCountryData. That method delegates to
 * CommonsModule.Companion and throws if the module returns null.
 */
package com.cynorix.mobile.android.core.commons.injection;

import android.content.Context;

import com.cynorix.mobile.android.core.commons.util.CountryData;

import dagger.internal.Preconditions;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CommonsModule_Companion_GetCountryDataFactory implements Provider {
  private final Provider<Context> contextProvider;

  public CommonsModule_Companion_GetCountryDataFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryData get() {
    return getCountryData(contextProvider.get());
  }

  public static CommonsModule_Companion_GetCountryDataFactory create(
      Provider<Context> contextProvider) {
    return new CommonsModule_Companion_GetCountryDataFactory(contextProvider);
  }

  // Static, so code that already holds a Context can skip the provider. The null check makes a
  // null return fail here rather than later at the point of use.
  public static CountryData getCountryData(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonsModule.Companion.getCountryData(context));
  }
}
