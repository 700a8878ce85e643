package com.cynorix.mobile.android.core.domain.peltania.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One club of an airport with its location, hours, amenities and current crowd level
 * ([congestionPercentage] from 0 to 1, with the colour and label to show it).
 */
@Keep
data class PeltaNia(
    @field:Expose val accessValues: List<ClubAccessValue>? = null,
    @field:Expose val airportCode: String = "",
    @field:Expose val amenities: List<ClubAmenity>? = null,
    @field:Expose val capacityPercentage: Int? = null,
    @field:Expose val club: String = "",
    @field:Expose val clubStatus: String? = null,
    @field:Expose val congestionPercentage: Double = 0.0,
    @field:Expose val densityColor: String = "",
    @field:Expose val densityText: String = "",
    @field:Expose val description: String? = null,
    @field:Expose val hours: List<ClubHours>? = null,
    @field:Expose val lat: String? = null,
    @field:Expose val location: String = "",
    @field:Expose val locationNotes: String? = null,
    @field:Expose val rawPercentage: String = "",
    @field:Expose val lon: String? = null,
    @field:Expose val locationName: String? = null,
    @field:Expose val passcodePosition: String? = null,
    @field:Expose val apgPosition: Int? = null,
) {
    /** The club's operator, e.g. "Delta". */
    val carrier: String get() = club

    val density: Double get() = congestionPercentage

    val densityHexColor: String get() = densityColor

    val densityLabel: String get() = densityText

    /** Point of interest id of the club on the airport map. */
    val locusLabPoi: String get() = rawPercentage

    val subLocation: String? get() = passcodePosition
}
