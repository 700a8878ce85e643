/*
 * Creates a LoginSharedPrefManager through its constructor with no null check, unlike the
 * module-based factory for the same type. get pulls a SharedPreferenceStore from the provider and
 * builds a new manager on every call. Whether those managers share one store depends on the
 * provider passed to create.
 */
package com.cynorix.mobile.android.core.data.oauth;

import inject.Provider;

import preferences.SharedPreferenceStore;

public final class LoginSharedPrefManager_Factory implements Provider {
  private final Provider<SharedPreferenceStore> sharedPreferencesProvider;

  public LoginSharedPrefManager_Factory(Provider<SharedPreferenceStore> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public LoginSharedPrefManager get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static LoginSharedPrefManager_Factory create(
      Provider<SharedPreferenceStore> sharedPreferencesProvider) {
    return new LoginSharedPrefManager_Factory(sharedPreferencesProvider);
  }

  public static LoginSharedPrefManager newInstance(SharedPreferenceStore sharedPreferences) {
    return new LoginSharedPrefManager(sharedPreferences);
  }
}
