package com.cynorix.mobile.android.dralavik.viewmodel;

/**
 * Holds the name of the search view model class.
 */
public final class EdocSearchViewModelNames {
  /**
   * Returns the fully qualified name of the search view model class.
   */
  public static String className() {
    // A fixed string; EdocSearchViewModelKeyProvider builds its key from it.
    return "com.cynorix.mobile.android.dralavik.viewmodel.EDocSearchViewModel";
  }
}
