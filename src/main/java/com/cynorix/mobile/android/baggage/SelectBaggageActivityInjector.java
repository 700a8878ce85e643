/*
 * Injection contract that fills the dependencies of a SelectBaggageActivity.
 */
package com.cynorix.mobile.android.baggage;

public interface SelectBaggageActivityInjector {
  void inject(SelectBaggageActivity activity);
}
