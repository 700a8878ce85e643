package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The standby request part of the flight change checkout: the standby policy and the text of the
 * box the customer checks to accept it.
 */
public class StandbyDetails implements ProguardJsonMappable {

    @Expose private Policy standbyPolicy;
    @Expose private Policy standbyCheckBox;

    public Policy getStandbyPolicy() {
        return standbyPolicy;
    }

    public Policy getStandbyCheckBox() {
        return standbyCheckBox;
    }
}
