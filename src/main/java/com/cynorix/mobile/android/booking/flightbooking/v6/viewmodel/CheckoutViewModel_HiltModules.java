/*
 * Holds two nested holders tied to CheckoutViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key whose value is the view model's fully qualified class name.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CheckoutViewModel_HiltModules {
  private CheckoutViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CheckoutViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // This is a literal, so it does not follow a rename or move of CheckoutViewModel.
      return "com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.CheckoutViewModel";
    }
  }
}
