package com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The eligible form of payment response's "aecEligibilty": whether Amex Express Checkout is
 * offered, and the client id that the Amex checkout flow starts with.
 */
public class AmexExpressCheckoutEligibility implements ProguardJsonMappable {

    @Expose
    private boolean aecEnable;

    @Expose
    private String aecClientId;

    public boolean getAecEnable() {
        return aecEnable;
    }

    public String getAecClientId() {
        return aecClientId;
    }
}
