package com.cynorix.mobile.android.booking.v6.viewmodel

import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsViewModel
import com.cynorix.mobile.android.core.domain.performanceStat.repository.PerformanceStatRepository
import com.cynorix.mobile.android.core.domain.performanceStat.request.PerformanceStatRequest
import toggles.FeatureFlagChecker

/**
 * The flight details screen's model (v6): holds the flight whose details are shown, its
 * data-binding view model, and fetches the on-time performance of each of its flights, as the
 * flight details activity's cabin presenter does.
 */
class PerformanceStatViewModel(
    repository: PerformanceStatRepository,
    val savedStateHandle: SavedStateHandle,
    private val togglesManager: FeatureFlagChecker
) : com.cynorix.mobile.android.booking.flightdetails.performanceStat.viewModel.PerformanceStatViewModel(repository) {

    var flightDetails: FlightDetails? = null
        private set

    var flightDetailsModel: FlightDetailsViewModel? = null
        private set

    fun fetchPerformanceStats(bookingFlightData: FlightDetails) {
        flightDetails = bookingFlightData
        val model = FlightDetailsViewModel(bookingFlightData, togglesManager.isFeatureEnabled("shop_merch_2"))
        flightDetailsModel = model
        fetchPerformanceStat(model.detailTripFlights.map { flight ->
            PerformanceStatRequest(
                flight.destination.airportCode,
                flight.origin.airportCode,
                departureTime(flight.departureTime),
                flight.marketAirline.code,
                flight.flightNumber
            )
        })
    }

    /** Null gives ""; a full yyyy-MM-ddTHH:mm date-time gives its HH:mm; anything else stays. */
    private fun departureTime(departureTime: String?): String = when {
        departureTime == null -> ""
        DATE_TIME.matches(departureTime) -> DateFormatter.reformatDate(departureTime, "yyyy-MM-dd'T'HH:mm", "HH:mm")
        else -> departureTime
    }

    private companion object {
        val DATE_TIME = Regex("^(\\d{4})-(\\d\\d)-(\\d\\d)T(\\d\\d):(\\d\\d)$")
    }
}
