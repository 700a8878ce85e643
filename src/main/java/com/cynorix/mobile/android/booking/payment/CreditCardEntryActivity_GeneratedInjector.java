package com.cynorix.mobile.android.booking.payment;

/**
 * One method that fills the dependencies of an existing CreditCardEntryActivity.
 */
public interface CreditCardEntryActivity_GeneratedInjector {
  void injectCreditCardEntryActivity(CreditCardEntryActivity creditCardEntryActivity);
}
