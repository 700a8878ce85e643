package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The planned route of a flight, as points from departure to arrival. */
@Keep
data class PlannedFlightPosition(
    @Expose
    val geographicCoordinates: List<Coordinate>?
)
