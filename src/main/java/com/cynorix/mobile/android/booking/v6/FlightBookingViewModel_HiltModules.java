/*
 * Holds two nested classes for FlightBookingViewModel: one declares an abstract binds method that
 * returns it as a ViewModel, and the other provides its fully qualified class name as a key.
 */
package com.cynorix.mobile.android.booking.v6;

import androidx.lifecycle.ViewModel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FlightBookingViewModel_HiltModules {
  private FlightBookingViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FlightBookingViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.cynorix.mobile.android.booking.v6.FlightBookingViewModel";
    }
  }
}
