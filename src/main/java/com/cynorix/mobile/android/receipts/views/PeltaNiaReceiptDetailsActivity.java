package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

/**
 * View layer class for Details of PeltaNia receipts.
 */
@Deprecated
public class PeltaNiaReceiptDetailsActivity extends BaseReceiptDetailsActivity {
    /**
     * Hosts the PeltaNia details fragment in the base receipt activity.
     */
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new PeltaNiaReceiptDetailsFragment();
    }
}
