/*
 * List tile for a hotel receipt. The superclass holds the receipt data, and this class sets the
 * section title from a resource string. It also names the hotel details activity, its route, the
 * hotel tile layout and the binding variable that the tile uses.
 */
package com.cynorix.mobile.android.receipts.viewmodel;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.basemodule.uikit.view.BaseActivity;
import com.cynorix.mobile.android.navigation.destinations.AppDestination;
import com.cynorix.mobile.android.receipts.model.Receipt;
import com.cynorix.mobile.android.receipts.views.HotelReceiptDetailsActivity;
import com.cynorix.mobile.android.util.ResourceHelper;

public class HotelReceiptViewModel extends ReceiptItemViewModel {

    public HotelReceiptViewModel(Receipt hotelReceipt, ResourceHelper resourceResolver) {
        super(hotelReceipt);
        // The title is the same resource string for every hotel receipt and is not taken from the
        // receipt.
        this.sectionTitle = resourceResolver.getString(ResourceIds3.hotel_url_title);
    }

    @Override
    public Class<? extends BaseActivity> getTargetActivity() {
        return HotelReceiptDetailsActivity.class;
    }

    @Override
    public String getRoute() {
        return AppDestination.HotelReceiptDetailsDestination.INSTANCE.route();
    }

    @Override
    public int layoutResId() {
        return ResourceIds2.list_item_tile_hotel_receipt;
    }

    @Override
    public int dataBindingVariable() {
        return 388;
    }
}
