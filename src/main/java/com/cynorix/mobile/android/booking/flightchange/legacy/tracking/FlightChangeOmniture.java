package com.cynorix.mobile.android.booking.flightchange.legacy.tracking;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.tracking.OmnitureTracker;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingConfig;
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext;

import java.util.HashMap;
import java.util.Map;

/**
 * Analytics calls of the legacy flight change payment step.
 */
public class FlightChangeOmniture extends TrackingContext {

    static final String FLIGHT_CHANGE_CHANNEL = "reshop";
    static final String ADD_PAYMENT_METHOD_PAGE_NAME = "Flight Change: Add Payment Method";
    static final String ADD_PAYMENT_METHOD_KEY = "flightchange.addpaymentmethod";
    static final String FLAG_VALUE = "1";

    public FlightChangeOmniture(Context context, TrackingConfig trackingConfig, OmnitureTracker omnitureTracker) {
        super(context, trackingConfig, omnitureTracker);
    }

    /** Page view of the card entry screen opened from a flight change. */
    public void trackFlightChangeAddPaymentMethod() {
        Map<String, String> data = new HashMap<>();
        setChannel(FLIGHT_CHANGE_CHANNEL, data);
        setPageName(ADD_PAYMENT_METHOD_PAGE_NAME, data);
        data.put(ADD_PAYMENT_METHOD_KEY, FLAG_VALUE);
        doTrack(ADD_PAYMENT_METHOD_PAGE_NAME, data);
    }
}
