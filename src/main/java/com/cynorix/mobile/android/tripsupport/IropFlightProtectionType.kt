/*
 * Picks which IROP dialog body text is built: the new flight or the original flight.
 */
package com.cynorix.mobile.android.tripsupport

enum class IropFlightProtectionType {
    NEW_FLIGHT,
    ORIGINAL_FLIGHT
}
