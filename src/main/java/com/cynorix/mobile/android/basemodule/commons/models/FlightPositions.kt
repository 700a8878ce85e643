/*
 * Holds two Gson-mapped lists of flight positions, one of actual positions and one of planned
 * positions.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightPositions(
    @Expose
    val actualFlightPositions: List<ActualFlightPosition>,
    @Expose
    val plannedFlightPositions: List<PlannedFlightPosition>
)
