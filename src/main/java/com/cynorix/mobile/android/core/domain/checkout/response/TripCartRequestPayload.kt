package com.cynorix.mobile.android.core.domain.checkout.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Payload of a cart link of the trip select answer.
 */
@Keep
data class TripCartRequestPayload(
    @field:Expose val cartId: String? = null,
    @field:Expose val offerId: String? = null,
    @field:Expose val channel: String? = null,
    @field:Expose val amexCardOfferRequest: TripAmexCardOfferRequest? = null,
)
