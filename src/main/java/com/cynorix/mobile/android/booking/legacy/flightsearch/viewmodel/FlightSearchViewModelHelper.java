/*
 * Declares an empty final helper class with no members at all.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.viewmodel;

public final class FlightSearchViewModelHelper {
}
