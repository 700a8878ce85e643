/*
 * Holds the flight legs and destination details for one card. The names may be null, and the
 * selection flag is fixed.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel

import androidx.lifecycle.ViewModel

class DestinationCardViewModel(
    val flightLegs: ArrayList<FlightLegViewModel>,
    val destinationAirportCode: String,
    val destinationCityName: String?,
    val destinationRegionName: String?,
    val destinationAirportName: String?,
    val isDestinationSelected: Boolean
) : ViewModel()
