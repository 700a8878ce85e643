/*
 * Request body for the flight change offer search. The companion of
 * FlightChangeSearchResultsAirlineRequest builds it, and it is sent as that request's body.
 * graphqlRetrieveResponse may be null.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightChangeSearchResultsRequest(
    @Expose val recordLocatorId: String,
    @Expose val reshopFlow: Boolean,
    @Expose val flightRequestCriteria: FlightRequestCriteria,
    @Expose val pricingCriteria: PricingCriteria,
    @Expose val graphqlRetrieveResponse: String?
)
