/*
 * Receipt list item with a common section title taken from a string resource. It sets the seat
 * receipt details activity and navigation route used to open it, and inherits its layout and
 * binding from ReceiptItemViewModel.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.SeatReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class SeatReceiptViewModel2 extends ReceiptItemViewModel {

    public SeatReceiptViewModel2(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.common_receipt_section_title);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return SeatReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.SeatReceiptDetailsDestination.INSTANCE.route();
    }
}
