package com.cynorix.mobile.android.booking.expresscheckout.model;

import com.cynorix.mobile.android.basemodule.commons.api.ProguardJsonMappable;
import com.google.gson.annotations.Expose;

import java.util.ArrayList;

/**
 * One passenger of the express checkout's seats section, with the seat picked on each segment
 * (empty when none is picked yet).
 */
public class ExpressCheckoutSeatsPassengerModel implements ProguardJsonMappable {

    @Expose private ArrayList<ExpressCheckoutSeatSegmentModel> expressCheckoutSeatSegmentModels = new ArrayList<>();

    public ArrayList<ExpressCheckoutSeatSegmentModel> getExpressCheckoutSeatSegmentModels() {
        return expressCheckoutSeatSegmentModels;
    }
}
