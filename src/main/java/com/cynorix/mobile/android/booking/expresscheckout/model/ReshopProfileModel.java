package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

/**
 * The signed-in customer's profile as the reshop checkout sends it: the passenger whose contact
 * details prefill the contact section.
 */
public class ReshopProfileModel implements ProguardJsonMappable {

    @Expose private ReshopPaxSeatInfo passengerInfo;

    public ReshopPaxSeatInfo getPassengerInfo() {
        return passengerInfo;
    }
}
