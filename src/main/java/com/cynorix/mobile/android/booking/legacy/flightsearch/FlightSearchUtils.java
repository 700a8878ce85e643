/*
 * Declares an empty final class with no fields or methods; nothing in it can be called.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch;

public final class FlightSearchUtils {
}
