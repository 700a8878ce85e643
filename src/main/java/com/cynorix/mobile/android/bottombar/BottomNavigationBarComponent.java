/*
 * Declares one method that takes a BottomNavigationBarActivity for injection;
 * Hilt_BottomNavigationBarActivity.inject casts its component to this type.
 */
package com.cynorix.mobile.android.bottombar;

public interface BottomNavigationBarComponent {
  void injectBottomNavigationBarActivity(
      BottomNavigationBarActivity bottomNavigationBarActivity);
}
