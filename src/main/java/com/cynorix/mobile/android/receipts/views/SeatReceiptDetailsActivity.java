/*
 * Shows a seat receipt by placing SeatReceiptDetailsFragment in the multi-coupon receipt activity.
 */
package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

public class SeatReceiptDetailsActivity extends MultiCouponsReceiptDetailsActivity {
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new SeatReceiptDetailsFragment();
    }
}
