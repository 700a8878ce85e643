package com.cynorix.mobile.android.receipts.views;

import androidx.fragment.app.Fragment;

/**
 * This class shows the Insurance Receipt Details page.
 */
public class InsuranceReceiptDetailsActivity extends BaseReceiptDetailsActivity {

    /**
     * Supplies the fragment that the base activity hosts, as a new instance on each call.
     */
    @Override
    protected Fragment getReceiptDetailsFragment() {return new InsuranceReceiptDetailsFragment();}

}
