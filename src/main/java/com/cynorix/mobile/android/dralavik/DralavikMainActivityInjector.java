package com.cynorix.mobile.android.dralavik;

/**
 * Implemented by the generated component that BaseDralavikActivity casts to.
 */
public interface DralavikMainActivityInjector {
  void injectMainActivity(DralavikMainActivity dralavikMainActivity);
}
