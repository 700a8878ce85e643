package com.cynorix.mobile.android.payment.upsell.models;

import java.util.ArrayList;
import java.util.List;

/**
 * One slice (direction) of a passenger's trip in the purchase summary, with its flights in order.
 * An absent list reads as empty.
 */
public class SliceModel {
    private List<FlightInfoModel> flights;

    public List<FlightInfoModel> getFlights() {
        return flights != null ? flights : new ArrayList<>();
    }
}
