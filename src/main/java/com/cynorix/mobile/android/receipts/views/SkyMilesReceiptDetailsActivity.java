package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

/**
 * View layer class for Details of SkyMiles receipts.
 */
@Deprecated
public class SkyMilesReceiptDetailsActivity extends BaseReceiptDetailsActivity {
    /**
     * Hosts the SkyMiles details fragment in the base receipt activity.
     */
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new SkyMilesReceiptDetailsFragment();
    }
}
