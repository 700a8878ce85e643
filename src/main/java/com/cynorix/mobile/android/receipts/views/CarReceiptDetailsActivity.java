/*
 * Legacy host activity that supplies a CarReceiptDetailsFragment to the shared receipt details
 * container.
 */
package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

@Deprecated
public class CarReceiptDetailsActivity extends BaseReceiptDetailsActivity {
    @Override
    protected Fragment getReceiptDetailsFragment() {
        return new CarReceiptDetailsFragment();
    }
}
