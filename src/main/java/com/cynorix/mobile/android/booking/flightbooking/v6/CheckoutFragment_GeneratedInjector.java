/*
 * Declares how an injector supplies dependencies to a CheckoutFragment instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface CheckoutFragment_GeneratedInjector {
  void injectCheckoutFragment(CheckoutFragment checkoutFragment);
}
