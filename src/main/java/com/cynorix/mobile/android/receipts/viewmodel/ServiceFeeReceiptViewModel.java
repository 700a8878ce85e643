/*
 * Receipt list item titled with the taxes-and-fees string resource. It points to the service fee
 * details activity and its navigation route, and inherits layout and binding from
 * ReceiptItemViewModel.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.ServiceFeeReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class ServiceFeeReceiptViewModel extends ReceiptItemViewModel {

    public ServiceFeeReceiptViewModel(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.taxes_and_fees);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return ServiceFeeReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.ServiceFeeReceiptDetailsDestination.INSTANCE.route();
    }
}
