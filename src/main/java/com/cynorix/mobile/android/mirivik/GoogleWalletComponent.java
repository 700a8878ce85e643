/*
 * Declares the single inject method that Hilt_GoogleWalletActivity calls with itself.
 */
package com.cynorix.mobile.android.mirivik;

public interface GoogleWalletComponent {
  void inject(GoogleWalletActivity activity);
}
