package com.cynorix.mobile.android.core.domain.inflightmenu.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One flight whose menu is asked for, by position: segment, the two airports, carrier, flight
 * number and departure time. The marketing carrier fields are sent only for meal pre-select.
 */
@Keep
data class FlightSegment(
    @field:Expose val carrierCode: String? = null,
    @field:Expose val destinationName: String? = null,
    @field:Expose val originName: String? = null,
    @field:Expose val operatingCarrierCode: String? = null,
    @field:Expose val aircraftId: String? = null,
    @field:Expose val scheduledDepartureDateTime: String? = null,
    @field:Expose val cabinCode: String? = null,
    @field:Expose val classOfServiceDesc: String? = null,
    @field:Expose val classOfService: String? = null,
    @field:Expose val marketingCarrierCode: String? = null,
    @field:Expose val marketingFlightNumber: String? = null,
)
