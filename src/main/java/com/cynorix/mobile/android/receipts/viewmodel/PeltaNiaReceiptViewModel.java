/*
 * Receipt list item whose section title comes from a string resource. It sets the details activity
 * and navigation route used to open it. Layout and binding variable come from ReceiptItemViewModel
 * because this class does not override them.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.PeltaNiaReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class PeltaNiaReceiptViewModel extends ReceiptItemViewModel {

    public PeltaNiaReceiptViewModel(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.paid_sky_club_receipt_title);
    }
    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return PeltaNiaReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.PeltaNiaReceiptDetailsDestination.INSTANCE.route();
    }
}
