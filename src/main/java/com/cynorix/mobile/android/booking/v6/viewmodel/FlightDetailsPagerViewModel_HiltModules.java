/*
 * Holds two nested classes for FlightDetailsPagerViewModel: BindsModule declares that it is
 * offered as a ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

public final class FlightDetailsPagerViewModel_HiltModules {
  private FlightDetailsPagerViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FlightDetailsPagerViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // A literal string, so it must be edited by hand if the view model's name or package
      // changes.
      return "com.cynorix.mobile.android.booking.v6.viewmodel.FlightDetailsPagerViewModel";
    }
  }
}
