package com.cynorix.mobile.android.flightstatus.viewmodel

import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg

/**
 * Returns the leg that is currently in flight, or the first leg if none is.
 */
fun List<CustomFlightLeg>.findInFlightOrFirst(): CustomFlightLeg? =
    find { it.flightStatus == "In Flight" } ?: firstOrNull()
