/*
 * Declares how an injector supplies dependencies to an UpgradeCertificateRequestFragment instance,
 * one fragment per call.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6;

public interface UpgradeCertificateRequestFragment_GeneratedInjector {
  void injectUpgradeCertificateRequestFragment(
      UpgradeCertificateRequestFragment upgradeCertificateRequestFragment);
}
