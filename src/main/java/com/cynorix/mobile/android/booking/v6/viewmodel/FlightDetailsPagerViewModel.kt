/*
 * Builds the flat list of recycler rows for flight details from a cabin fare model: for each trip
 * flight, a leg details row, then a layover row when the flight has one.
 */
package com.cynorix.mobile.android.booking.v6.viewmodel

import androidx.core.util.Pair
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.uikit.recycler.components.RecyclerComponent
import com.cynorix.mobile.android.booking.flightdetails.model.CabinFareFlightModel
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightDetailsLayoverViewModel
import com.cynorix.mobile.android.booking.flightdetails.viewmodel.FlightLegDetailsViewModel

class FlightDetailsPagerViewModel(
    val savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Null when the saved state holds no "isReshop" string.
     */
    val isReshopFlow = savedStateHandle.get<String>("isReshop")

    fun buildFlightLegDetailsModels(
        cabinFareFlightModel: CabinFareFlightModel?
    ): List<RecyclerComponent> {
        // A null model yields an empty list.
        return (cabinFareFlightModel?.let { cabinFareModel ->
            cabinFareModel.tripFlights.flatMapIndexed { index, flight ->
                val pageProgress = Pair(index + 1, cabinFareModel.tripFlights.size)
                // Cabins align with flights by index; a missing one gives null instead of
                // throwing.
                val cabin = cabinFareModel.fareDetailsModel.cabins.getOrNull(index)
                val legDetails = FlightLegDetailsViewModel(
                    pageProgress,
                    flight,
                    cabin,
                    cabinFareModel
                )
                val layoverDetail = flight.layoverModel?.let { layoverModel ->
                    FlightDetailsLayoverViewModel(
                        layoverModel,
                        cabinFareModel.isNewItinerary,
                        cabinFareModel.flightDetailsType
                    )
                }
                // Each flight contributes one or two rows, leg details first.
                listOfNotNull<RecyclerComponent>(legDetails, layoverDetail)
            }
        } ?: emptyList())
    }
}
