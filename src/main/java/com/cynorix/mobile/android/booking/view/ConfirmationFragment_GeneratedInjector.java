/*
 * Declares one method that takes a ConfirmationFragment so that its injected fields can be filled.
 */
package com.cynorix.mobile.android.booking.view;

public interface ConfirmationFragment_GeneratedInjector {
  void injectConfirmationFragment(ConfirmationFragment confirmationFragment);
}
