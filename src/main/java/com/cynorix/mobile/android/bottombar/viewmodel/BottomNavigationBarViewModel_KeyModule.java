/*
 * Returns the fully qualified name of BottomNavigationBarViewModel as a string key.
 */
package com.cynorix.mobile.android.bottombar.viewmodel;

public final class BottomNavigationBarViewModel_KeyModule {
  public static String provide() {
    return "com.cynorix.mobile.android.bottombar.viewmodel.BottomNavigationBarViewModel";
  }
}
