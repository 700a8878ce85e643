/*
 * List tile for a Wi-Fi receipt. The superclass holds the receipt data, and this class adds a
 * fixed section title from resources plus the Wi-Fi details activity and route as targets.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.WifiReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class WifiReceiptViewModel extends ReceiptItemViewModel {

    public WifiReceiptViewModel(Receipt receipt, ResourceHelper resourceHelper) {
        super(receipt);
        sectionTitle = resourceHelper.getString(ResourceIds3.wifi_url_title);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return WifiReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.WifiReceiptDetailsDestination.INSTANCE.route();
    }
}
