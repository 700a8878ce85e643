package com.cynorix.mobile.android.booking.legacy.bookingconfirmation;

/**
 * Entry point that fills a ConfirmationActivity's injected fields in place.
 */
public interface ConfirmationActivity_GeneratedInjector {
  void injectConfirmationActivity(ConfirmationActivity confirmationActivity);
}
