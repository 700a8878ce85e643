/*
 * Supplies FlightDetailsPagerViewModel instances built from a SavedStateHandle. create stores the
 * handle provider, and each get call fetches a handle and passes it through newInstance to the
 * view model constructor, so every call yields a new view model.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import inject.Provider;

public final class FlightDetailsPagerViewModel_Factory implements Provider {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public FlightDetailsPagerViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public FlightDetailsPagerViewModel get() {
    // The handle is requested when the view model is built, not when the factory is made, so each
    // view model receives whatever the provider returns at that moment.
    return newInstance(savedStateHandleProvider.get());
  }

  public static FlightDetailsPagerViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new FlightDetailsPagerViewModel_Factory(savedStateHandleProvider);
  }

  public static FlightDetailsPagerViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new FlightDetailsPagerViewModel(savedStateHandle);
  }
}
