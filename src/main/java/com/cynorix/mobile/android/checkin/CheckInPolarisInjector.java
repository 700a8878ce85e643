/*
 * Entry point through which a component fills the dependencies of a CheckInPolaris.
 */
package com.cynorix.mobile.android.checkin;

public interface CheckInPolarisInjector {

   void injectCheckInPolaris(CheckInPolaris checkInPolaris);
}
