/*
 * Supplies PolicyDetailsViewModel instances built from a SavedStateHandle; create stores the
 * handle provider, and each get call fetches a handle and passes it through newInstance, so every
 * call constructs a new view model.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import inject.Provider;

public final class PolicyDetailsViewModel_Factory implements Provider {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public PolicyDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public PolicyDetailsViewModel get() {
    // The handle is fetched per call, so two view models built by one factory may receive
    // different handles.
    return newInstance(savedStateHandleProvider.get());
  }

  public static PolicyDetailsViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new PolicyDetailsViewModel_Factory(savedStateHandleProvider);
  }

  public static PolicyDetailsViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new PolicyDetailsViewModel(savedStateHandle);
  }
}
