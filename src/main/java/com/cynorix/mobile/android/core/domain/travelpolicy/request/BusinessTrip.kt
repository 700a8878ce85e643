/*
 * Pairs an origin and a destination Airport, each serialized by Gson as its own object.
 */
package com.cynorix.mobile.android.core.domain.travelpolicy.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BusinessTrip(
    @Expose
    val destinationAirport: Airport,

    @Expose
    val originAirport: Airport
)
