/*
 * Groups two nested holders for PerformanceStatViewModel. KeyModule returns the class's fully
 * qualified name as a string key, and BindsModule declares an abstract method mapping the view
 * model to the ViewModel type. None of the three classes can be created from outside, since every
 * constructor is private.
 */
package com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel;

import androidx.lifecycle.ViewModel;

public final class PerformanceStatViewModel_HiltModules {
  private PerformanceStatViewModel_HiltModules() {
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // A literal equal to the view model's qualified name, so a rename or package move must
      // update it by hand.
      return "com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel";
    }
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PerformanceStatViewModel vm);
  }
}
