/*
 * Shows a seat upgrade receipt by placing UpgradeSeatReceiptDetailsFragment in the multi-coupon
 * receipt activity.
 */
package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

public class UpgradeSeatReceiptDetailsActivity extends MultiCouponsReceiptDetailsActivity {
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new UpgradeSeatReceiptDetailsFragment();
    }
}
