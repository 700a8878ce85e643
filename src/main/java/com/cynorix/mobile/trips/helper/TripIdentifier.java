package com.cynorix.mobile.trips.helper;

/**
 * What identifies a trip that is looked up or refreshed: its record locator (PNR) or a booking id.
 */
public enum TripIdentifier {
    PNR,
    BOOKING_ID
}
