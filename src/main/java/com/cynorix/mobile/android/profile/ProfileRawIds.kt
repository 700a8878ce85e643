package com.cynorix.mobile.android.profile

/**
 * Raw resources of the profile screens.
 */
object ProfileRawIds {
    /** The GraphQL query that reads the secure flight data. */
    val secureFlightQuery: Int = R.raw.secure_flight_passenger_query
}
