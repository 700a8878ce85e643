package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

/**
 * View layer class for Details of WiFi receipts.
 */
@Deprecated
public class WifiReceiptDetailsActivity extends BaseReceiptDetailsActivity {
    /**
     * Hosts the WiFi details fragment in the base receipt activity.
     */
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new WifiReceiptDetailsFragment();
    }
}
