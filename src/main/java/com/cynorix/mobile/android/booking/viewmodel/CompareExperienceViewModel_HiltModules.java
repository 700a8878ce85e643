/*
 * Holds two nested classes used to register CompareExperienceViewModel: BindsModule exposes it as
 * a ViewModel, and KeyModule returns its fully qualified class name as a string key.
 */
package com.cynorix.mobile.android.booking.viewmodel;

import androidx.lifecycle.ViewModel;

public final class CompareExperienceViewModel_HiltModules {
  /**
   * Private so that the outer holder is never instantiated.
   */
  private CompareExperienceViewModel_HiltModules() {
  }

  public static abstract class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CompareExperienceViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.cynorix.mobile.android.booking.viewmodel.CompareExperienceViewModel";
    }
  }
}
