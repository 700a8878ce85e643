/*
 * Groups a carrier's flight number with its list of dated legs, kept in JSON array order, along
 * with the stop count and the through-flight and change-of-gauge flags.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class DatedOperatingSegment(
    @Expose
    val carrier: CarrierInfo,

    @Expose
    val datedOperatingLegs: List<DatedOperatingLeg>,

    @Expose
    val duration: String,

    @Expose
    val flightNumber: String,

    @Expose
    val stops: Int,

    @Expose
    val throughFlightindicator: Boolean,

    @Expose
    val changeofGaugeIndicator: Boolean
)
