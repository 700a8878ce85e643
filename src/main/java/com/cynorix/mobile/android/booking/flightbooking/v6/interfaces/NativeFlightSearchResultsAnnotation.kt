/*
 * Marker annotation with no members; it carries no behaviour itself.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.interfaces

annotation class NativeFlightSearchResultsAnnotation
