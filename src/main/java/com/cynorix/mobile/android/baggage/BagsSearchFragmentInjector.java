/*
 * Injection contract that fills the dependencies of a BagsSearchFragment.
 */
package com.cynorix.mobile.android.baggage;

public interface BagsSearchFragmentInjector {
  void inject(BagsSearchFragment fragment);
}
