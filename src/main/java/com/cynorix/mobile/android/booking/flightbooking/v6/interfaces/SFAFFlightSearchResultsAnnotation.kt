/*
 * Marker annotation with no members, declared apart from NativeFlightSearchResultsAnnotation.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.interfaces

annotation class SFAFFlightSearchResultsAnnotation
