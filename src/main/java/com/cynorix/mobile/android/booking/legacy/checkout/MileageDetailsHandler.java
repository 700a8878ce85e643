/*
 * Callbacks to show mileage details and to dismiss a popup's inflated view.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import android.view.View;

public interface MileageDetailsHandler {
    void onShowMileageDetails();
    void dismissPopup(View inflatedView);
}
