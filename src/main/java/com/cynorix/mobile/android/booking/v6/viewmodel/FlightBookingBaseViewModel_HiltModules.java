/*
 * Holds two nested classes for FlightBookingBaseViewModel: BindsModule declares that it is offered
 * as a ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FlightBookingBaseViewModel_HiltModules {
  private FlightBookingBaseViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FlightBookingBaseViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is a literal copy of the class name, so it does not follow a rename or package
      // move of the view model.
      return "com.cynorix.mobile.android.booking.v6.viewmodel.FlightBookingBaseViewModel";
    }
  }
}
