/*
 * Picks a text label for a seat product from three string flags on its seat info, each read with
 * Boolean.parseBoolean, so null or anything other than "true" (in any case) counts as false.
 */
package com.cynorix.mobile.android.payment;

import com.cynorix.mobile.android.ResourceIds3;
import com.cynorix.mobile.android.util.ResourceHelper;
import com.cynorix.mobile.services.bean.managecart.ProductDO;

public class SeatDescription extends BaseProductHolder {

    private ResourceHelper resourceProvider;

    public SeatDescription(ProductDO product, ResourceHelper resourceProvider) {
        super(product);
        this.resourceProvider = resourceProvider;
    }

    public String getDescription() {

        boolean isComfortSeat = Boolean.parseBoolean(product.getSeatInfo().getEconomyComfortSeatFlag());
        boolean isExitSeat = Boolean.parseBoolean(product.getSeatInfo().getExitSeatOverrideFlag());

        // The order of checks sets the precedence. Preferred wins only when the seat is not
        // comfort. Exit and comfort together give the exit text. Comfort alone gives the comfort
        // text. Anything else, including an exit seat without comfort, gives null. For example,
        // preferred=true and comfort=true with exit=false yields the comfort text.
        if (Boolean.parseBoolean(product.getSeatInfo().getPreferredOverrideFlag()) &&
                !isComfortSeat) {
            return resourceProvider.getString(ResourceIds3.preferredSeatText);
        } else if (isExitSeat && isComfortSeat) {
            return resourceProvider.getString(ResourceIds3.exitSeatText);
        } else if (isComfortSeat) {
            return resourceProvider.getString(ResourceIds3.comfortSeatText);
        }
        return null;
    }

}
