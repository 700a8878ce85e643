/*
 * Carries one flight position reading, with a nested coordinate, mapped by Gson from JSON fields.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Altitude, time and speed values are kept as strings, not parsed numbers.
 */
@Keep
data class ActualFlightPosition(
    @Expose val altitudeFeet: String,
    @Expose val altitudeKilometer: String,
    @Expose val currentTimeMilliSecond: String,
    @Expose val geographicCoordinate: Coordinate,
    @Expose val kilometerPerHour: String,
    @Expose val milePerHour: String
)
