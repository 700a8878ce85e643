package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Answer to the in-flight menu call: the menus of each flight asked for.
 */
@Keep
data class InFlightMenuResponse(
    @field:Expose val status: String? = null,
    @field:Expose val errorCode: String? = null,
    @field:Expose val errorMessage: String? = null,
    @field:Expose val flightMenus: List<FlightMenu> = emptyList(),
)
