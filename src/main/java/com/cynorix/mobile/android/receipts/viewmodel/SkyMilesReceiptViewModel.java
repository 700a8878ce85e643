/*
 * Receipt list item whose section title comes from a transfer-title string resource. It sets the
 * details activity and navigation route that open it, and leaves layout and binding to
 * ReceiptItemViewModel.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.SkyMilesReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class SkyMilesReceiptViewModel extends ReceiptItemViewModel {

    public SkyMilesReceiptViewModel(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.skyMilesTransferTitle);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return SkyMilesReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.SkyMilesReceiptDetailsDestination.INSTANCE.route();
    }
}
