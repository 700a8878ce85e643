package com.cynorix.mobile.android.booking.seatmap.services.model;

/**
 * Empty seat model marker class.
 */
public final class SeatModelMarkerA {
}
