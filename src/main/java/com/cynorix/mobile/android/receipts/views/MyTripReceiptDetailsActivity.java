package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

/**
 * Shows the receipt of a trip from My Trips. The launching intent carries "firstName", "lastName"
 * and "pnr", which the fragment reads from its arguments.
 */
public class MyTripReceiptDetailsActivity extends BaseReceiptDetailsActivity {
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new MyTripReceiptDetailsFragment();
    }
}
