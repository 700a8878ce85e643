/*
 * Single-method contract for injecting dependencies into a CheckoutActivity.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

public interface CheckoutActivity_GeneratedInjector {
  void injectCheckoutActivity(CheckoutActivity checkoutActivity);
}
