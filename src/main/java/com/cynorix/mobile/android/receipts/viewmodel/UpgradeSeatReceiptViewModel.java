/*
 * List tile for a seat upgrade receipt. The superclass holds the receipt data, and this class adds
 * a fixed section title from resources plus the details activity and route as targets. Layout and
 * binding variable are not overridden here.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.UpgradeSeatReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class UpgradeSeatReceiptViewModel extends ReceiptItemViewModel {

    public UpgradeSeatReceiptViewModel(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.receipt_seat_label);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return UpgradeSeatReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.UpgradeSeatReceiptDetailsDestination.INSTANCE.route();
    }
}
