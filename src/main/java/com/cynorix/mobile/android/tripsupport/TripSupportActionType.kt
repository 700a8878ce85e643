/*
 * Lists every trip support action. TripSupportActions picks and orders them from an IROP type code
 * and traveller flags.
 */
package com.cynorix.mobile.android.tripsupport

enum class TripSupportActionType {
    CHECK_IN_COUNT_DOWN,
    VIEW_BOARDING_PASS,
    ACCEPT_NEW_FLIGHT,
    FIND_ALTERNATIVE_FLIGHTS,
    MESSAGE_US,
    KEEP_ORIGINAL_FLIGHT,
    TRACK_BAGS,
    VIEW_OR_CHANGE_SEATS,
    VIEW_SERVICE_REQUESTS,
    CANCEL_TRIP,
    AIRPORT_MAPS
}
