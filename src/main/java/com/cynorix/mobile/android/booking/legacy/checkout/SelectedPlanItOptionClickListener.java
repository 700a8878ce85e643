/*
 * Callback that reports a travel option's position for tracking.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

public interface SelectedPlanItOptionClickListener {

    void trackSelectedPlanItOption(Integer travelOptionPosition);
}
