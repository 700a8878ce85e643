/*
 * Declares how an injector supplies dependencies to a GenericProductModalFragment instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface GenericProductModalFragment_GeneratedInjector {
  void injectGenericProductModalFragment(GenericProductModalFragment genericProductModalFragment);
}
