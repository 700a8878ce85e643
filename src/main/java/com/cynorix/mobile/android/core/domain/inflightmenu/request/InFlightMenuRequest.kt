package com.cynorix.mobile.android.core.domain.inflightmenu.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the in-flight menu call; the traveler's name is sent only for meal pre-select.
 */
@Keep
data class InFlightMenuRequest(
    @field:Expose val flightSegments: List<FlightSegment> = emptyList(),
    @field:Expose val recordLocatorId: String? = null,
    @field:Expose val firstName: String? = null,
    @field:Expose val lastName: String? = null,
)
