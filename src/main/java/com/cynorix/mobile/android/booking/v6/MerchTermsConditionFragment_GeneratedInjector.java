/*
 * Declares one method that injects dependencies into a MerchTermsConditionFragment.
 */
package com.cynorix.mobile.android.booking.v6;

public interface MerchTermsConditionFragment_GeneratedInjector {
  void injectMerchTermsConditionFragment(
      MerchTermsConditionFragment merchTermsConditionFragment);
}
