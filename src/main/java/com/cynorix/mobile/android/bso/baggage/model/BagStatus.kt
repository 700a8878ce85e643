package com.cynorix.mobile.android.bso.baggage.model

import com.google.gson.annotations.Expose

import androidx.annotation.Keep

/**
 * One event of a bag's history, newest first in the list: when ("Mar 27, 2016 01:27:00 PM"), the
 * status ("Mishandled File Created", ...), its text, where, and the flight it belongs to.
 */
@Keep
data class BagStatus(
    @Expose val statusDate: String = "",
    @Expose val status: String? = null,
    @Expose val statusCode: String? = null,
    @Expose val statusDetails: String = "",
    @Expose val geoPosition: GeoPosition? = null,
    @Expose val showDeliveryLink: Boolean = false,
    @Expose val deliveryLink: String? = null,
    @Expose val extendedFlightInfo: ExtendedFlightInfo? = null,
)
