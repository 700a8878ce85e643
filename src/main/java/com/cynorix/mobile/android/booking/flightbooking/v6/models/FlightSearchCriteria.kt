package com.cynorix.mobile.android.booking.flightbooking.v6.models

/**
 * The calendar search criteria of the booking widget are the ones the search form builds.
 */
typealias FlightSearchCriteria = com.cynorix.mobile.android.booking.FlightSearchCriteria
