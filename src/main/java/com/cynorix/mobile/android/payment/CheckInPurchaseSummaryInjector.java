/*
 * Contract for filling the dependencies of a CheckInPurchaseSummaryActivity.
 */
package com.cynorix.mobile.android.payment;

public interface CheckInPurchaseSummaryInjector {
    void injectMembers(CheckInPurchaseSummaryActivity checkInPurchaseSummaryActivity);
}
