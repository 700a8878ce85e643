package com.cynorix.mobile.android.core.domain.checkout.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A link of the trip select answer with the cart request to send through it.
 */
@Keep
data class TripSelectLink(
    @field:Expose val rel: String? = null,
    @field:Expose val href: String? = null,
    @field:Expose val cartRequestPayload: TripCartRequestPayload? = null,
)
