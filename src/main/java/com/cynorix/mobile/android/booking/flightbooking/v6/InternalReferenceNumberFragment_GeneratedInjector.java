/*
 * Declares how an injector supplies dependencies to an InternalReferenceNumberFragment instance.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface InternalReferenceNumberFragment_GeneratedInjector {
  void injectInternalReferenceNumberFragment(
      InternalReferenceNumberFragment internalReferenceNumberFragment);
}
