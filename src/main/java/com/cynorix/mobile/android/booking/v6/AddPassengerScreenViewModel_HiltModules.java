/*
 * Holds two nested classes for AddPassengerScreenViewModel: one declares an abstract binds method
 * that returns the view model as a ViewModel, and the other provides its fully qualified class
 * name as a string key.
 */
package com.cynorix.mobile.android.booking.v6;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AddPassengerScreenViewModel_HiltModules {
  private AddPassengerScreenViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(AddPassengerScreenViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.cynorix.mobile.android.booking.v6.AddPassengerScreenViewModel";
    }
  }
}
