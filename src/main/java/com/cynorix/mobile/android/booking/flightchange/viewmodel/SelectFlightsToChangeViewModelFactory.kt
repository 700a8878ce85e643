/*
 * Builds a SelectFlightsToChangeViewModel for the lifecycle ViewModelProvider, passing the flight
 * change order response, the airport picker and find-new-flights callbacks and the optional
 * tracking object straight through to its constructor.
 */
package com.cynorix.mobile.android.booking.flightchange.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cynorix.mobile.android.booking.tracking.SelectFlightsToChangeOmniture
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse

@StabilityInferred(parameters = 0)
class SelectFlightsToChangeViewModelFactory(
    private val flightChangeOrderRetrieveResponse: FlightChangeOrderRetrieveResponse?,
    private val openExternalAirportPicker: ((Int, Int) -> Unit),
    private val onFindNewFlightsClicked: (() -> Unit),
    private val omniture: SelectFlightsToChangeOmniture? = null
) : ViewModelProvider.Factory {

    /**
     * modelClass is never checked: every call returns a new SelectFlightsToChangeViewModel, so the
     * unchecked cast is correct only when T is that class or one of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        SelectFlightsToChangeViewModel(
            openExternalAirportPicker = openExternalAirportPicker,
            onFindNewFlightsClicked = onFindNewFlightsClicked,
            flightChangeOrderRetrieveResponse = flightChangeOrderRetrieveResponse,
            omniture = omniture
        ) as T
}
