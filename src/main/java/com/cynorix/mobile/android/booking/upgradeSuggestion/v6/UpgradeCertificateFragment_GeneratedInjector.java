package com.cynorix.mobile.android.booking.upgradeSuggestion.v6;

/**
 * One method that fills the dependencies of an existing UpgradeCertificateFragment.
 */
public interface UpgradeCertificateFragment_GeneratedInjector {
  void injectUpgradeCertificateFragment(UpgradeCertificateFragment upgradeCertificateFragment);
}
