/*
 * Gson request model for one searched leg: trip id, scheduled local departure and both Airport
 * endpoints.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SearchOriginDestination(
    @Expose val tripId: String,
    @Expose @SerializedName("departureLocalTs") val departureLocalTimeScheduled: String,
    @Expose val origin: Airport,
    @Expose val destination: Airport
)
