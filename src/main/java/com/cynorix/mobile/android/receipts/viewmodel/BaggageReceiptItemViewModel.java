/*
 * List-row model for a baggage receipt. It reuses ReceiptItemViewModel's formatting, sets the
 * section title from a string resource, and points navigation at the baggage details activity and
 * route. sectionTitle is part of equals and hashCode, so rows built from the same receipt with
 * different resolved titles are not equal.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.BaggageReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class BaggageReceiptItemViewModel extends ReceiptItemViewModel
{
    public BaggageReceiptItemViewModel(Receipt receipt, ResourceHelper resources) {
        super(receipt);
        sectionTitle = resources.getString(R.string.section_baggage);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return BaggageReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.BaggageReceiptDetailsDestination.INSTANCE.route();
    }
}
