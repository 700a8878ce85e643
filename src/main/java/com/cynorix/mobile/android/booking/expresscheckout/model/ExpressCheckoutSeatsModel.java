package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * The seats and trip extras section of the express checkout: whether seats are shown, the seats
 * picked per passenger, and the trip protection offer (its page and script) shown in a web view.
 */
public class ExpressCheckoutSeatsModel implements ProguardJsonMappable {

    @Expose private boolean seatsShown;
    @Expose private List<ExpressCheckoutSeatsPassengerModel> expressCheckoutSeatsPassengerModels = new ArrayList<>();
    @Expose private String tripProtectionHTML;
    @Expose private String tripProtectionJS;

    public boolean isSeatsShown() {
        return seatsShown;
    }

    public List<ExpressCheckoutSeatsPassengerModel> getExpressCheckoutSeatsPassengerModels() {
        return expressCheckoutSeatsPassengerModels;
    }

    public String getTripProtectionHTML() {
        return tripProtectionHTML;
    }

    public String getTripProtectionJS() {
        return tripProtectionJS;
    }
}
