/*
 * Entry point through which a component fills the dependencies of a CheckInPassportActivity.
 */
package com.cynorix.mobile.android.checkin;

public interface PassportActivityInjector {

   void injectPassportActivity(CheckInPassportActivity checkInPassportActivity);
}
