/*
 * Implements AircraftInfoLoader for the where-is-my-plane view. Aircraft info loading is handed to
 * flightmap.AircraftInfoLoader, which receives the model's equipment code along with the model and
 * the listener. launchFlightStatus picks one of two paths by toggle. Either the model fetches the
 * status itself, or a request built from the flow params goes through FlightStatusManager, and an
 * observer that the loader builds for the model receives the result on the Android main thread.
 */
package com.cynorix.mobile.android.mirivik.di.impl

import android.content.Context
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.models.FlightStatusRequest
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import com.cynorix.mobile.android.mirivik.views.FlightStatusFlowParams
import com.cynorix.mobile.services.manager.FlightStatusManager
import app.mirivik.AircraftInfoListener
import app.mirivik.AircraftInfoLoader
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Loads aircraft info and flight status for the where-is-my-plane view.
 */
class WhereIsMyPlaneLoader : AircraftInfoLoader {
    override fun loadAircraftInfo(
        context: Context,
        model: WhereIsMyPlaneViewModel,
        onAirCraftInfoLoadedListener: AircraftInfoListener,
    ) {
        // The equipment code is taken from the model at call time, so it reflects the model's
        // current flight details.
        flightmap.AircraftInfoLoader(context).loadAircraftInfo(
            context,
            model.getEquipmentCode(),
            model,
            onAirCraftInfoLoadedListener
        )
    }

    override fun launchFlightStatus(
        context: Context,
        params: FlightStatusFlowParams,
        model: WhereIsMyPlaneViewModel,
        environmentsManager: ToggleManager,
        flightStatusRequest: FlightStatusRequest
    ) {
        val flightStatusManager = FlightStatusManager.create(context)
        val loader = flightmap.AircraftInfoLoader(context)
        if (environmentsManager.isToggleOn("zulu_where_is_my_plane")) {
            // The second toggle's state is passed to the model as a flag, so this one call gives
            // the model both toggle values.
            model.fetchZuluFlightStatus(flightStatusRequest, context, environmentsManager.isToggleOn("brown_out_flight_status_details"))
        } else {
            // The request fields come from params, not the model. The flight number is passed
            // without its airline code, and destination comes before origin in the argument order.
            flightStatusManager.submitRequest(
                loader.buildFlightStatusRequest(
                    params.getFlightNumberWithoutAirlineCode(),
                    params.getDepartureDate(),
                    params.getDestinationCode(),
                    params.getOriginCode()
                )
            ).toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(
                loader.createFlightStatusObserver(model)
            )
        }
    }
}
