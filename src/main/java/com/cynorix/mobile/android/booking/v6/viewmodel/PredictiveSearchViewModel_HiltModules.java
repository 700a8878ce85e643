/*
 * Holds two nested classes for PredictiveSearchViewModel: BindsModule declares that it is offered
 * as a ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel;

import androidx.lifecycle.ViewModel;

public final class PredictiveSearchViewModel_HiltModules {
  private PredictiveSearchViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(PredictiveSearchViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is a literal copy of the class name, so it must be changed by hand if the view
      // model is renamed or moved.
      return "com.cynorix.mobile.android.booking.v6.viewmodel.PredictiveSearchViewModel";
    }
  }
}
