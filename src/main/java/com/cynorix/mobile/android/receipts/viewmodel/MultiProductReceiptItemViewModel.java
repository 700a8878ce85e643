/*
 * Describes one multi-product entry in the receipts list. The constructor sets the section title
 * from a localized string. The overrides supply the row layout, a fixed binding value and two ways
 * to open the details: an activity class and a route taken from the app destination's single
 * instance.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.MultiProductReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class MultiProductReceiptItemViewModel extends ReceiptItemViewModel {
    public MultiProductReceiptItemViewModel(Receipt receipt, ResourceHelper stringResolver) {
        super(receipt);
        sectionTitle = stringResolver.getString(ResourceIds3.multi_product_receipt_section_title);
    }

    @Override
    public int dataBindingVariable() {
        return 472;
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return MultiProductReceiptDetailsActivity.class;
    }

    /**
     * Offers route-based navigation alongside getTargetActivity; both point at the multi-product
     * receipt details.
     */
    @Override
    public String getRoute() {
        return AppDestination.MultiProductReceiptDetailsDestination.INSTANCE.route();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.multi_product_receipt_item;
    }
}
