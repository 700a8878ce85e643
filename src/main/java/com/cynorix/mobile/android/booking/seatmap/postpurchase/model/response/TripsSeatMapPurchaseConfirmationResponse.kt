/*
 * Purchase confirmation holding the record locator, per-flight seat details reusing FlightInfo,
 * and an optional advisory message.
 */
package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TripsSeatMapPurchaseConfirmationResponse(
        @Expose
        val recordLocatorId: String?,
        @Expose
        val flightsInfo: List<FlightInfo>?,
        @Expose
        val advisoryMessage: AdvisoryMessage? = null
)
