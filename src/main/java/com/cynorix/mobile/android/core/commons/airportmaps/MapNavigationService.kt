package com.cynorix.mobile.android.core.commons.airportmaps

import android.app.Activity

interface MapNavigationService {
    /**
     * locusLabPoi may be null; the other arguments must be non-null.
     */
    fun navigateToAirportMap(
        activity: Activity,
        airportCode: String,
        departureGatePoi: String,
        locusLabPoi: String?
    )
}
