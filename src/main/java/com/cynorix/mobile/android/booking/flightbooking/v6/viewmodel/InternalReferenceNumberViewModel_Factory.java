/*
 * Builds InternalReferenceNumberViewModel from a single SavedStateHandle provider; get resolves
 * the provider and delegates to newInstance, which callers holding a handle can also use directly.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class InternalReferenceNumberViewModel_Factory implements Provider<InternalReferenceNumberViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public InternalReferenceNumberViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public InternalReferenceNumberViewModel get() {
    // Each call resolves the handle again and returns a new view model.
    return newInstance(savedStateHandleProvider.get());
  }

  public static InternalReferenceNumberViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new InternalReferenceNumberViewModel_Factory(savedStateHandleProvider);
  }

  public static InternalReferenceNumberViewModel newInstance(SavedStateHandle savedStateHandle) {
    return new InternalReferenceNumberViewModel(savedStateHandle);
  }
}
