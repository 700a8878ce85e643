/*
 * Defines the contract for loading aircraft details for a WhereIsMyPlaneViewModel and for starting
 * the flight-status flow from given parameters and a request.
 */
package app.mirivik

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams

interface AircraftInfoLoader {
    /**
     * Returns Unit, so any result has to reach the caller through the listener argument.
     */
    fun loadAircraftInfo(
        context: Context,
        model: WhereIsMyPlaneViewModel,
        onAirCraftInfoLoadedListener: AircraftInfoListener
    )

    fun launchFlightStatus(
        context: Context,
        params: FlightStatusFlowParams,
        model: WhereIsMyPlaneViewModel,
        environmentsManager: ToggleManager,
        flightStatusRequest: FlightStatusRequest
    )
}
