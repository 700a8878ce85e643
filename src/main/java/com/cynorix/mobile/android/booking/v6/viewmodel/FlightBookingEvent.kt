/*
 * Sealed event type whose only case is the singleton PredictiveSearch.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel

sealed class FlightBookingEvent {
    object PredictiveSearch : FlightBookingEvent()
}
