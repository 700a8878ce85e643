/*
 * Declares one method that injects dependencies into an OnTimePerformanceFragment.
 */
package com.cynorix.mobile.android.booking.v6;

public interface OnTimePerformanceFragment_GeneratedInjector {
  void injectOnTimePerformanceFragment(
      OnTimePerformanceFragment onTimePerformanceFragment);
}
