/*
 * Row model for one checkout amenity, pairing a description with an icon and binding to
 * checkout_amenity_item in a recycler list.
 */
package com.cynorix.mobile.android.booking.checkout.viewmodel;

import com.cynorix.mobile.android.R;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.ViewModel;
import com.cynorix.mobile.android.util.DeltaCommonUtils;

public class CheckoutAmenityViewModel implements ViewModel{

    private String description;
    private String iconURL;

    public CheckoutAmenityViewModel(String description, String iconURL) {
        this.description = description;
        this.iconURL = iconURL;
    }

    /**
     * Resolves the stored icon path to an absolute URL on each call, not at construction.
     */
    public String getIconURL() {
        return DeltaCommonUtils.getAbsoluteUrl(iconURL);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int dataBindingVariable() {
        return 113;
    }

    @Override
    public int layoutResId() {
        return R.layout.checkout_amenity_item;
    }
}
