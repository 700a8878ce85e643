/*
 * Holds two nested classes for PerformanceStatViewModel: BindsModule declares that it is offered
 * as a ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PerformanceStatViewModel_HiltModules {
  private PerformanceStatViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PerformanceStatViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Literal copy of the class name; renaming or moving the view model leaves this key
      // unchanged.
      return "com.cynorix.mobile.android.booking.v6.viewmodel.PerformanceStatViewModel";
    }
  }
}
