/*
 * Shared default values: trip index 0 and zero latitude and longitude.
 */
package com.cynorix.mobile.android.booking.v6.models

object Defaults {
    const val TRIP_INDEX: Int = 0
    const val LATITUDE = 0.0
    const val LONGITUDE = 0.0
}
