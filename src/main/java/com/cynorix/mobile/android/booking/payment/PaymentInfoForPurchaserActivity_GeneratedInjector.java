package com.cynorix.mobile.android.booking.payment;

/**
 * One method that fills the dependencies of an existing PaymentInfoForPurchaserActivity.
 */
public interface PaymentInfoForPurchaserActivity_GeneratedInjector {
  void injectPaymentInfoForPurchaserActivity(PaymentInfoForPurchaserActivity paymentInfoForPurchaserActivity);
}
