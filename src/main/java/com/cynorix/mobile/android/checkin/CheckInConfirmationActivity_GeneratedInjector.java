package com.cynorix.mobile.android.checkin;

/**
 * The activity's base class calls this to fill the activity's injected fields.
 */
public interface CheckInConfirmationActivity_GeneratedInjector {
  void injectCheckInConfirmationActivity(CheckInConfirmationActivity checkInConfirmationActivity);
}
