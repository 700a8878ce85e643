/*
 * Gathers one airport's timing and location details, with local and GMT versions of scheduled,
 * estimated and actual times.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * SerializedName maps JSON keys such as actualGMTDateTime onto the differently named InGMT
 * properties.
 */
@Keep
data class AirportInfo(
    @Expose val actualLocalDateTime: String?,
    @Expose val baggageClaim: GateInfo,
    @Expose val estimatedLocalDateTime: String?,
    @Expose val gate: GateInfo?,
    @Expose val scheduledLocalDateTime: String,
    @Expose val station: Station,
    @Expose val terminal: CarrierInfo,
    @Expose @SerializedName("actualGMTDateTime") val actualDateTimeInGMT: String,
    @Expose @SerializedName("estimatedGMTDateTime") val estimatedDateTimeInGMT: String,
    @Expose @SerializedName("scheduledGMTDateTime") val scheduledDateTimeInGMT: String
)
