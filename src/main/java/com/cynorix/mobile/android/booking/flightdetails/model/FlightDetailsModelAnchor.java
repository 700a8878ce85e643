/*
 * Declares an empty final class with no fields, methods or explicit constructors.
 */
package com.cynorix.mobile.android.booking.flightdetails.model;

public final class FlightDetailsModelAnchor {

}
