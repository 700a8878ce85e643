/*
 * JSON body for the baggage offer call, serialized by Gson.
 */
package com.cynorix.mobile.android.core.domain.checkin.retrievebaggageoffer.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class RetrieveBaggageOfferRequest(
    @Expose val recordLocatorId: String,
    @Expose val cityCode: String,
    @Expose val travelPartyID: String? = null
)
