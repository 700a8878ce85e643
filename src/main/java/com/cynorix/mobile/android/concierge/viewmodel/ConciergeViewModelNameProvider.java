package com.cynorix.mobile.android.concierge.viewmodel;

import dagger.internal.Preconditions;

import wn.a_2;

/**
 * Supplies the concierge view model's class name, checked for null.
 */
public final class ConciergeViewModelNameProvider implements a_2 {
  /**
   * Static, so callers get the name without building a provider.
   */
  public static String provideClassName() {
    return Preconditions.e(ConciergeViewModelName.getClassName());
  }
}
