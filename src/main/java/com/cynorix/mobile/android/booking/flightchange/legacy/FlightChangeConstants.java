/*
 * Holds string constants for the flight-change flow: storage keys for responses and search data,
 * EXTRA_ names, a relation name and two fee labels. Because the values are plain literals, code
 * that writes under one key and reads under another must use the same constant.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy;

public class FlightChangeConstants {
    public static final String FLIGHT_CHANGE_CHECKOUT_RESPONSE = "flight_change_checkout_response";
    public static final String FLIGHT_CHANGE_SEARCH_URL = "flight_change_url";
    public static final String FLIGHT_CHANGE_SEARCH_PAYLOAD = "flight_change_payload";
    public static final String FLIGHT_CHANGE_ORDERS_REL = "orders";
    /**
     * These three values use mixed case, unlike the lower snake case keys above.
     */
    public static final String EXTRA_IS_FLIGHT_CHANGE = "IsFlightChange";
    public static final String EXTRA_FLIGHT_CHANGE_PAYLOAD = "FlightChangePayload";
    public static final String EXTRA_FLIGHT_CHANGE_HREF = "FlightChangeHref";
    public static final String FLIGHT_CHANGE_RETRIEVE_ELIGIBLE_FOP_RESPONSE = "flight_change_retrieve_eligible_fop_response";
    public static final String FLIGHT_CHANGE_PURCHASE_CONFIRMATION_RESPONSE = "flight_change_purchase_confirmation_response";
    /**
     * These two are readable labels with spaces rather than keys. Any equals comparison against
     * them is sensitive to case and spacing.
     */
    public static final String FARE_DIFFERENCE = "Fare Difference";
    public static final String CHANGE_FEE = "Change Fee";
}
