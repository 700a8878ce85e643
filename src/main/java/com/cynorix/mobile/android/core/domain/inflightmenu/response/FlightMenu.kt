package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.inflightmenu.request.FlightSegment
import com.google.gson.annotations.Expose

/**
 * The menus of one flight.
 */
@Keep
data class FlightMenu(
    @field:Expose val flightSegment: FlightSegment? = null,
    @field:Expose val menuTypes: List<MenuType> = emptyList(),
)
