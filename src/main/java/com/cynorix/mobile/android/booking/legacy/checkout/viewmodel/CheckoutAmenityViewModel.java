/*
 * Holds one amenity's description and icon URL as a recycler row. Through the recycler component
 * contract it reports the checkout amenity item layout and a fixed binding variable id for that
 * row. The icon URL getter never returns null.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import com.cynorix.mobile.android.ResourceIds2;
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent;
import com.cynorix.mobile.android.util.ListUtils;

public class CheckoutAmenityViewModel implements RecyclerComponent {

    private String description;
    private String iconURL;

    public CheckoutAmenityViewModel(String description, String iconURL) {
        this.description = description;
        this.iconURL = iconURL;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Only the icon URL goes through ListUtils.nullToEmpty. The description is returned exactly as
     * passed, including null.
     */
    public String getIconURL() {
        return ListUtils.nullToEmpty(iconURL);
    }

    /**
     * This fixed id is the binding variable this row is bound under, and it is paired with the
     * layout from layoutResId.
     */
    @Override public int dataBindingVariable() {
        return 102;
    }

    @Override public int layoutResId() {
        return ResourceIds2.checkout_amenity_item;
    }
}
