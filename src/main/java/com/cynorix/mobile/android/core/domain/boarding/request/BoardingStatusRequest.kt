/*
 * Carries the four values that BoardingStatusAirlineRequest places into its URL path; @Keep
 * protects the class from code shrinking.
 */
package com.cynorix.mobile.android.core.domain.boarding.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class BoardingStatusRequest(
    @Expose val flight: String?,
    @Expose val departDate: String?,
    @Expose val originAirportCode: String?,
    @Expose val destinationAirportCode: String?,
)
