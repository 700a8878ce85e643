package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The flight that brings the aircraft in: its number, its origin date and its leg's carrier. */
@Keep
data class InboundFlight(
    @Expose
    val flightNumber: String?,
    @Expose
    val flightOriginDate: String?,
    @Expose
    val inboundFlightLeg: InboundFlightLeg?
)

/** The leg of an inbound flight: the carrier that operates it. */
@Keep
data class InboundFlightLeg(
    @Expose
    val carrier: CarrierInfo?
)
