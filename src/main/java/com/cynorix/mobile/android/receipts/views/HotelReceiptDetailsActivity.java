package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

/**
 * Class that shows the Hotel Receipt Details page.
 */
@Deprecated
public class HotelReceiptDetailsActivity extends BaseReceiptDetailsActivity {
    /**
     * Supplies the fragment that the base activity hosts, as a new instance on each call.
     */
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new HotelReceiptDetailsFragment();
    }
}
