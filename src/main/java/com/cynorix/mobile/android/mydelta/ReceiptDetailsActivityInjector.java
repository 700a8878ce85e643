/*
 * Declares one method that takes a ReceiptDetailsActivity to inject into.
 */
package com.cynorix.mobile.android.mydelta;

public interface ReceiptDetailsActivityInjector {
  void injectReceiptDetailsActivity(ReceiptDetailsActivity target);
}
