/*
 * Receipt list item for car receipts. It passes the receipt to ReceiptItemViewModel and takes its
 * section title straight from the receipt rather than from resources. It supplies the car layout,
 * a fixed binding variable id, the details activity and the navigation route used when the item is
 * opened.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.CarReceiptDetailsActivity;

public class CarReceiptViewModel extends ReceiptItemViewModel {

    public CarReceiptViewModel(Receipt receipt) {
        super(receipt);
        sectionTitle = receipt.getTitle();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.car_details_receipt;
    }

    @Override
    public int dataBindingVariable() {
        // Fixed data-binding variable id that the car receipt layout binds this object to. It has
        // to match the layout's variable.
        return 89;
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return CarReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.CarReceiptDetailsDestination.INSTANCE.route();
    }
}
