/*
 * Source-only annotation listing the flight details types as int constants 0 to 5; it is discarded
 * after compilation.
 */
package com.cynorix.mobile.android.booking.flightdetails.helper;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FlightDetailsType {
    int DEFAULT = 0;
    int LEGACY_FLIGHT_CHANGE_SEARCH_RESULTS = 1;
    int FLIGHT_CHANGE_CHECKOUT = 2;
    int FLIGHT_SHOP_SEARCH = 3;
    int FLIGHT_CHANGE_SEARCH_RESULTS = 4;
    int NATIVE_FLIGHT_SEARCH_RESULT = 5;
}
