package com.cynorix.mobile.android.core.commons.airportmaps

import android.app.Activity

interface MapNavigationService {
    /**
     * departureGatePoi and locusLabPoi may be null; the other arguments must be non-null.
     */
    fun navigateToAirportMap(
        activity: Activity,
        airportCode: String,
        departureGatePoi: String?,
        locusLabPoi: String?
    )
}
