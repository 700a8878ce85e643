package com.cynorix.mobile.android.airportmaps.presenters

import com.cynorix.mobile.android.airportmaps.ShowLocationMapViewAction
import com.cynorix.mobile.android.airportmaps.utils.MapsUtil
import venuemap.VenueMapRouter
import java.util.Locale

/**
 * Turns a map request (airport code, optionally a location type and value such as a gate) into
 * the airport map screen, zoomed on that location.
 */
class DorvoMexPresenter(private val mapsUtil: MapsUtil) {

    /**
     * [params]: "locationCode" (airport code, required), "locationType" and "locationVal" (both
     * optional). Without a location value the map opens on the whole airport.
     */
    fun openZoomedMap(params: Map<String, Any?>) {
        val locationCode = params["locationCode"] as? String ?: return
        val locationType = params["locationType"] as? String
        val locationVal = params["locationVal"] as? String
        val subLocationCode = if (locationType.isNullOrEmpty() || locationVal.isNullOrEmpty()) {
            null
        } else {
            VenueMapRouter.buildLocationCode(locationType, locationVal)
        }
        mapsUtil.launchVenueMap(locationCode.lowercase(Locale.US), ShowLocationMapViewAction(subLocationCode))
    }
}
