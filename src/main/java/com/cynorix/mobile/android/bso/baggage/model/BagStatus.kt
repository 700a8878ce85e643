package com.cynorix.mobile.android.bso.baggage.model

import androidx.annotation.Keep

/**
 * One event of a bag's history, newest first in the list: when ("Mar 27, 2016 01:27:00 PM"), the
 * status ("Mishandled File Created", ...), its text, where, and the flight it belongs to.
 */
@Keep
data class BagStatus(
    val statusDate: String = "",
    val status: String? = null,
    val statusCode: String? = null,
    val statusDetails: String = "",
    val geoPosition: GeoPosition? = null,
    val showDeliveryLink: Boolean = false,
    val deliveryLink: String? = null,
    val extendedFlightInfo: ExtendedFlightInfo? = null,
)
