/*
 * Supplies the BottomNavigationBarViewModel key as a Provider. Both get and provide return
 * BottomNavigationBarViewModel_KeyModule.provide after Preconditions.checkNotNullFromProvides has
 * checked that the value is not null.
 */
package com.cynorix.mobile.android.bottombar.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BottomNavigationBarViewModel_ProviderFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(BottomNavigationBarViewModel_KeyModule.provide());
  }
}
