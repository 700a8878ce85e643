/*
 * Holds the flight booking screen's shared constants: integer codes for origin, destination,
 * connection and passenger, trip type strings and tab indices, passenger count limits, price and
 * search type labels, and keys for the cache, callbacks and fare constraints. The private
 * constructor prevents instantiation, so members are only used statically.
 */
package com.cynorix.mobile.android.booking.flightbooking;

public class Constants {

    public static final int ORIGIN_CODE = 0;
    public static final int DESTINATION_CODE = 1;

    /**
     * Package-private, unlike the other three codes, so only this package sees it; the four codes
     * 0 to 3 are all distinct.
     */
    static final int PASSENGER_CODE = 3;
    public static final int CONNECTION_CODE = 2;

    public static final int MAX_FLIGHT_COUNT = 6;

    public static final String MILES = "MILES";

    public static final String DRALAVIK_REINITIALIZE_BOOKING_FLAG = "KEY_DRALAVIK_REINITIALIZE_BOOKING";

    public static final String ROUND_TRIP = "ROUND_TRIP";
    public static final String ONEWAY = "ONE_WAY";
    public static final String MULTICITY = "MULTICITY";
    public static final String MULTIPLE_CABINS = "MultipleCabins";
    public static final String COMPANY_TYPE_CODE_TRIP = "TRIP";
    public static final String COMPANY_TYPE_CODE_SME = "SME";
    public static final String ADULT_PASSENGER_TYPE_CODE = "ADT";
    public static final String BACK_OFF_ERROR_CODE = "429";

    /**
     * Tab order is round trip, one way, then multi-city, indexed 0 to 2.
     */
    public static final int ROUND_TRIP_TAB_INDEX = 0;
    public static final int ONE_WAY_TAB_INDEX = 1;
    public static final int MULTI_CITY_TAB_INDEX = 2;

    public static final String PAYMENT_APP_ID = "PaymentAppId";
    public static final String PAYMENT_PURCHASE_PATH = "PaymentPurchasePath";

    /**
     * Passenger counts run from 1 to 9. The default is defined as the minimum, but its string form
     * "1" is not derived from it and must be changed by hand to match.
     */
    public static final int MAX_PASSENGER_COUNT = 9;
    public static final int MIN_PASSENGER_COUNT = 1;
    public static final int DEFAULT_PASSENGER_COUNT = MIN_PASSENGER_COUNT;
    public static final String DEFAULT_PASSENGER_COUNT_STRING = "1";

    public static final String ADULT_PASSENGER_TYPE = "adultCount";
    public static final String PRICE_TYPE_REVENUE = "Revenue";
    public static final String PRICE_TYPE_AWARD = "Award";

    public static final int MAX_DAYS_OUT = 331;
    public static final int COMPANY_LIST_OFFSET = 1;
    public static final int MULTI_COMPANY_THRESHOLD = 2;
    public static final String FLIGHT_DETAILS_CALLBACK = "flightDetailsCallback";
    /**
     * Package-private, like PASSENGER_CODE, so it is visible only inside this package.
     */
    static final int TAB_LAYOUT_DIRECT_CHILD_INDEX = 0;

    public static final String SEARCH_TYPE_PERSONAL="Personal";
    public static final String SEARCH_TYPE_BUSINESS="Business";

    public static final String CACHE_FLIGHT_SEARCH = "flightSearchCriteria";

    public static final int ONE_WAY_TRIP_DATE_LENGTH = 1;

    public static final String CONSTRAINT_REFUNDABLE_FARE = "refundable";
    public static final String CONSTRAINT_CAN_BOOK_MULTI_PAX = "canBookMultiPax";

    private Constants() {
    }
}
