/*
 * Hilt_NonRevenueCheckInActivity casts the activity's component to this interface and calls it
 * once.
 */
package com.cynorix.mobile.android.checkin.nonrevcheckin;

public interface NonRevenueCheckInActivityInjector {

    void injectNonRevenueCheckInActivity(NonRevenueCheckInActivity nonRevenueCheckInActivity);
}
