/*
 * Declares one method that injects dependencies into a PredictiveSearchFragment.
 */
package com.cynorix.mobile.android.booking.v6;

public interface PredictiveSearchFragment_GeneratedInjector {
  void injectPredictiveSearchFragment(PredictiveSearchFragment predictiveSearchFragment);
}
