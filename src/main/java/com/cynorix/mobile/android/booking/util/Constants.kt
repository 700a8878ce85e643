/*
 * Compile-time codes for the booking screens: integer ids, -1 defaults for trip and text-field
 * ids, and fixed strings such as an extra key.
 */
package com.cynorix.mobile.android.booking.util

object Constants {
    const val REFRESH = 0
    const val MY_TRIPS = 1
    const val SERVICES_REQUEST = 2
    const val BOARDING_PASS = 3
    const val START_NEW_SEARCH = 1
    const val ESTIMATE_BAGGAGE = 5
    const val STANDBY_STATUS = 4
    const val DEFAULT_TRIP_ID = -1
    const val DEFAULT_TEXT_FIELD_ID = -1
    const val TEXT_FIELD_ID_EXTRA = "TEXT_FIELD_ID_EXTRA"
    const val DURATION_OPTION_ALL = "ALL"
    const val TICKET_TYPE_NOT_AVAILABLE = "Ticket Type Not Available"

}
