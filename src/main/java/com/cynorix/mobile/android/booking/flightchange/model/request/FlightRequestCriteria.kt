/*
 * Search criteria giving the trip index, the sort option and the origin-destination legs. The
 * reshop builder fills in "0" and "customScore" when no trip index or sort option is given.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightRequestCriteria(
    @Expose val currentTripIndexId: String,
    @Expose val sortableOptionId: String,
    @Expose val searchOriginDestination: List<SearchOriginDestination>
)
