/*
 * Creates a CountryData from a Context. get() fetches the Context from the held provider and calls
 * newInstance, which invokes the constructor. Each get() therefore returns a distinct object.
 */
package com.cynorix.mobile.android.core.commons.util;

import android.content.Context;

import inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CountryData_Factory implements Provider {
  private final Provider<Context> contextProvider;

  public CountryData_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CountryData get() {
    return newInstance(contextProvider.get());
  }

  public static CountryData_Factory create(Provider<Context> contextProvider) {
    return new CountryData_Factory(contextProvider);
  }

  // Plain construction with no null check on the Context or the result.
  public static CountryData newInstance(Context context) {
    return new CountryData(context);
  }
}
