/*
 * Holds the string keys and small integers shared by the flight-details screen and its callers.
 * These are intent extra and bundle keys, data field names, fare and trip type labels, index
 * bounds, and request and result codes. The file holds constants only.
 */
package com.cynorix.mobile.android.booking.flightdetails;

public class FlightDetailsConstants {
    /**
     * These two keys are plain strings, unlike the package-prefixed EXTRA_ keys further down.
     */
    public static final String FLIGHT_SEARCH_DETAILS_RESULT = "FLIGHT_SEARCH_DETAILS_RESULT_BUNDLE";
    public static final String FLIGHT_SEARCH_ACKNOWLEDGE_MODEL = "FLIGHT_SEARCH_ACKNOWLEDGE_MODEL";

    public static final String LINKS_JSON_KEY = "links";
    public static final String AIRCRAFT_NAME = "aircraftName";
    public static final String FLIGHT_LIST = "flights";
    public static final String BRANDS = "brands";
    public static final String CODE = "code";
    public static final String NAME = "name";
    /**
     * These four labels differ in case and spelling from CASH_PLUS_MILES below, so a
     * case-sensitive comparison against one of them will not match the others.
     */
    public static final String AWARD = "Award";
    public static final String REVENUE = "Revenue";
    public static final String CASH_MILES = "CashPlusMiles";
    public static final String MILESCASH = "Milescash";
    /**
     * Extra keys carry the full package name as a prefix, which keeps them distinct from extras
     * put by other components into the same intent.
     */
    public static final String EXTRA_FLIGHT_DETAILS_SELECT_FLIGHT =
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_SELECT_FLIGHT";
    /**
     * FlightDetailsActivity reads this key twice, first as a nested bundle holding
     * BUNDLE_FLIGHT_DETAILS_MODEL and then as a direct parcelable.
     */
    public static final String EXTRA_FLIGHT_DETAILS_MODEL =
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_MODEL";
    /**
     * Put on the activity's result intent; the value is a brand id or a display fare type, or an
     * empty string when the page has no fare details.
     */
    public static final String EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE =
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_FLIGHT_CABIN_TYPE";
    /**
     * Also a result extra, normally the fare type code; in the activity's fallback path it carries
     * the same brand id as the cabin type extra.
     */
    public static final String EXTRA_FLIGHT_DETAILS_FLIGHT_FARE_TYPE_CODE =
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_FLIGHT_FARE_TYPE_CODE";
    public static final String EXTRA_FLIGHT_DETAILS_FLIGHT_INDEX =
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_FLIGHT_INDEX";
    public static final String FSPM_PROXY_ID = "proxyId";
    public static final String BUNDLE_FLIGHT_DETAILS_MODEL =
            "com.cynorix.mobile.android.booking.flightdetails.BUNDLE_FLIGHT_DETAILS_MODEL";
    public static final String FLIGHT_SHOP_VIEW_DETAILS_FLOW = "FLIGHT_SHOP_VIEW_DETAILS_FLOW";

    public static final String SLICE_INDEX = "sliceIndex";
    public static final String MULTICITY_TRIP = "MULTICITY";
    public static final String ROUND_TRIP = "ROUND_TRIP";
    public static final String ONE_WAY_TRIP = "ONE_WAY";
    /**
     * These hold the same values as ORIGIN and DESTINATION below, but the pairs are separate
     * constants, so changing one does not change the other.
     */
    public static final String FLIGHT_ORIGIN = "origin";
    public static final String FLIGHT_DESTINATION = "destination";
    public static final String FLIGHT_NUMBER = "flightNumber";
    public static final String DEPARTURE_DATE = "departDate";
    public static final String DEPARTURE_TIME = "departTime";
    public static final int SLICE_START_INDEX = 0;
    public static final int SLICE_MULTICITY_INDEX = 1;
    public static final String LEGS = "legs";
    public static final String ORIGIN = "origin";
    public static final String DESTINATION = "destination";
    public static final String ARRIVAL_DATE = "arriveDate";
    public static final String ARRIVAL_TIME = "arriveTime";
    public static final String FLIGHT_STOP_COUNT = "stopCount";
    public static final String THROUGH_FLIGHT = "throughFlight";
    public static final String CHANGE_OF_GAUGE_FLIGHT = "cogFlight";
    public static final String MARKET_AIRLINE = "marketAirline";
    public static final String OPERATING_AIRLINE = "operatingAirline";
    public static final String FLIGHT_SPECIFIC_BRAND = "flightSpecificBrand";
    public static final int AMENITIES_START_INDEX = 0;
    public static final int AMENITIES_MAX_DISPLAYED_INDEX = 8;
    public static final String AMENITY_PRODUCT_TYPE_CODE = "AMENITY";
    public static final String CASH_PLUS_MILES = "CASH_PLUS_MILES";
    public static final String FROM_SCHEDULE_OR_WATCHING = "fromScheduleOrWatching";
    public static final String IS_NEW_ITINERARY = "isNewItinerary";
    /**
     * "isReshop" and the "is_ReShop_Flow" value of IS_RE_SHOP_FLOW are different keys; the
     * activity's boolean extra uses only the latter.
     */
    public static final String IS_RESHOP = "isReshop";
    public static final String EXTRA_FLIGHT_DETAILS_LAUNCH_SEAT_MAP =
            "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_LAUNCH_SEAT_MAP";
    public static final String SEAT_MAP_LINK_ID = "logicalSeatMap";
    /**
     * FlightDetailsActivity reads this with getBooleanExtra and a default of false.
     */
    public static final String IS_RE_SHOP_FLOW = "is_ReShop_Flow";

    // Start of request/result codes
    public static final int BOOKING_SPECIFIC_PRODUCT_REQUEST_CODE = 60;
    /**
     * 61 differs from the platform's RESULT_OK (-1) and RESULT_CANCELED (0), so a result with this
     * code can be told apart from both.
     */
    public static final int BOOKING_SPECIFIC_PRODUCT_SUCCESS_RESULT_CODE = 61;
    // End of request/result codes
}
