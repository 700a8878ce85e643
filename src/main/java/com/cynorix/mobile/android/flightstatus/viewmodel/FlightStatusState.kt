/*
 * Models a flight status request as error, loading or success; only success carries a response.
 */
package com.cynorix.mobile.android.flightstatus.viewmodel

import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse

sealed class FlightStatusState {
    data class Error(val error: String?) : FlightStatusState()

    data class Loading(val isLoading: Boolean) : FlightStatusState()

    data class Success(val response: CustomFlightStatusResponse) : FlightStatusState()
}
