package com.cynorix.mobile.android.booking.checkout.services.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * Body of the checkout upsell call: move the cart to the target fare, paid in cash or miles.
 */
public class UpsellFareRequest implements ProguardJsonMappable {

    @Expose
    private final String cartId;

    @Expose
    private final int targetUpsellFareId;

    @Expose
    private final String pointsType;

    public UpsellFareRequest(String cartId, int targetUpsellFareId, String pointsType) {
        this.cartId = cartId;
        this.targetUpsellFareId = targetUpsellFareId;
        this.pointsType = pointsType;
    }
}
