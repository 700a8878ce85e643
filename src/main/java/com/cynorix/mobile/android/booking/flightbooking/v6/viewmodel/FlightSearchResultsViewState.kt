package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse

/**
 * State of the v6 search results screen: the latest response, the brands it offers (as first
 * received and as currently shown), the chosen brand, the passenger count and trip type of the
 * request, whether a companion certificate applies, and whether a request is running.
 */
data class FlightSearchResultsViewState(
    val isLoading: Boolean = false,
    val flightSearchResultsResponse: FlightSearchResultsResponse? = null,
    val originalBrands: List<FlightSearchResultsBrand> = emptyList(),
    val availableBrands: List<FlightSearchResultsBrand> = emptyList(),
    val selectedFareBrand: FlightSearchResultsBrand? = null,
    val passengerCount: Int = 1,
    val tripType: String = "",
    val isCompanionApplied: Boolean = false,
)
