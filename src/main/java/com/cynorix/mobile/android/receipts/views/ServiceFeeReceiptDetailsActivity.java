/*
 * Shows a service fee receipt by placing ServiceFeeReceiptDetailsFragment in the multi-coupon
 * receipt activity.
 */
package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

public class ServiceFeeReceiptDetailsActivity extends MultiCouponsReceiptDetailsActivity {
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new ServiceFeeReceiptDetailsFragment();
    }
}
