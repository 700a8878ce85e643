package com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.view;

/**
 * One method that fills the dependencies of an existing FlightChangePurchaseConfirmationActivity.
 */
public interface FlightChangePurchaseConfirmationActivity_GeneratedInjector {
  void injectFlightChangePurchaseConfirmationActivity(FlightChangePurchaseConfirmationActivity flightChangePurchaseConfirmationActivity);
}
