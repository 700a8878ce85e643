package com.cynorix.mobile.android.core.commons.database.airport

/**
 * Coordinates of an airport; none() stands for an unknown airport.
 */
data class AirportLocation(val latitude: Double, val longitude: Double) {
    companion object {
        @JvmStatic
        fun none(): AirportLocation = AirportLocation(0.0, 0.0)
    }
}
