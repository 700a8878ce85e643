/*
 * Builds a new AppUpdateSharedPrefManager on each get call by pulling a SharedPreferenceStore from
 * the stored provider and passing it to newInstance. create wraps a provider in a new factory.
 * newInstance builds the manager directly from a store already in hand, with no provider involved.
 */
package com.cynorix.mobile.android.core.data.appupdate;

import inject.Provider;

import preferences.SharedPreferenceStore;

public final class AppUpdateSharedPrefManager_Factory implements Provider {
  private final Provider<SharedPreferenceStore> sharedPreferencesProvider;

  public AppUpdateSharedPrefManager_Factory(
      Provider<SharedPreferenceStore> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AppUpdateSharedPrefManager get() {
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AppUpdateSharedPrefManager_Factory create(
      Provider<SharedPreferenceStore> sharedPreferencesProvider) {
    return new AppUpdateSharedPrefManager_Factory(sharedPreferencesProvider);
  }

  public static AppUpdateSharedPrefManager newInstance(SharedPreferenceStore sharedPreferences) {
    return new AppUpdateSharedPrefManager(sharedPreferences);
  }
}
