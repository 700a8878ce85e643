/*
 * Holds one operating leg of a flight as a Gson-mapped record: airports, aircraft, timing, status
 * and position data. Nullable types mark the values the payload may omit.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class DatedOperatingLeg(

    @Expose
    val aircraft: AircraftInfo,

    @Expose
    val arrivalAirport: AirportInfo,

    @Expose
    val delayDuration: String,

    @Expose
    val departureAirport: AirportInfo,

    @Expose
    @SerializedName("distanceInmiles")
    val distance: String?,

    @Expose
    val duration: String,

    @Expose
    val flightPositions: FlightPositions,

    @Expose
    val inboundFlight: InboundFlight?,

    @Expose
    val legNumber: String,

    @Expose
    val performanceStat: PerformanceStat?,

    @Expose
    val productsByBrands: List<ProductsByBrand>?,

    @Expose
    val status: String,

    @Expose
    val statusColor: String,

    @Expose
    val timeRemaining: String?,

    @Expose
    val flightNum: String,

    @Expose
    val operatingCarrier: CarrierInfo?,

    @Expose
    val onAirDuration: String?
)
