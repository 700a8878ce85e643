package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The flight of an activity. */
@Keep
data class AirActivityRecord(
    @Expose val originAirportCode: String? = null,
    @Expose val destinationAirportCode: String? = null,
    @Expose val designatedAirlineCode: String? = null,
    @Expose val designatedFlightNumber: String? = null,
    @Expose val operatedAirlineCode: String? = null,
    @Expose val operatingFlightNumber: String? = null,
    @Expose val ticketNumber: String? = null,
    @Expose val redemptionCertificateNumber: String? = null,
)
