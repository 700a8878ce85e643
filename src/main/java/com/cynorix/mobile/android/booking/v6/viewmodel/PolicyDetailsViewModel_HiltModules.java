/*
 * Holds two nested classes for PolicyDetailsViewModel: BindsModule declares that it is offered as
 * a ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PolicyDetailsViewModel_HiltModules {
  private PolicyDetailsViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PolicyDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // Literal string that does not track renames or package moves of the view model.
      return "com.cynorix.mobile.android.booking.v6.viewmodel.PolicyDetailsViewModel";
    }
  }
}
