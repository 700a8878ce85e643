/*
 * Declares the Hilt injection entry point that supplies an ExpressCheckoutActivity's dependencies.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

public interface ExpressCheckoutActivity_GeneratedInjector {
  void injectExpressCheckoutActivity(ExpressCheckoutActivity expressCheckoutActivity);
}
