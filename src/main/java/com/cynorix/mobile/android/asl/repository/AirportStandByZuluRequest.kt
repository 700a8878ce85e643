/*
 * A JSON request body with the seven standby lookup fields. @Keep preserves the names under
 * shrinking, and @Expose includes each field when Gson filters on exposure.
 */
package com.cynorix.mobile.android.asl.repository

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AirportStandByZuluRequest(
    @Expose val arrivalCity: String,
    @Expose val departCity: String,
    @Expose val departDate: String,
    @Expose val firstName: String,
    @Expose val flightNumber: String,
    @Expose val lastName: String,
    @Expose val recordLocator: String
)
