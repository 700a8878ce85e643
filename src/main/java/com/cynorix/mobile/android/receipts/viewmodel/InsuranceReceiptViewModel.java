/*
 * List tile for an insurance receipt. The superclass keeps the receipt data, and this class adds
 * only a fixed section title from resources plus the insurance details activity and route as
 * targets. Layout and binding variable are not overridden here.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.InsuranceReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class InsuranceReceiptViewModel extends ReceiptItemViewModel {

    public InsuranceReceiptViewModel(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.receipt_travel_protection);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return InsuranceReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.InsuranceReceiptDetailsDestination.INSTANCE.route();
    }
}
