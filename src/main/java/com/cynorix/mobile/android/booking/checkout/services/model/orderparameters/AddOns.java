package com.cynorix.mobile.android.booking.checkout.services.model.orderparameters;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;
import java.util.List;

/**
 * Add-ons of the order and the travelers they are for.
 */
public class AddOns implements ProguardJsonMappable {

    @Expose
    private List<Passenger> passengers;

    public AddOns(List<Passenger> passengers) {
        this.passengers = passengers;
    }

    public List<Passenger> getPassengers() {
        return passengers;
    }
}
