package com.cynorix.mobile.android.core.domain.checkout.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Card offer details to send back with a cart request.
 */
@Keep
data class TripAmexCardOfferRequest(
    @field:Expose val amexCardApplication: String? = null,
    @field:Expose val browserAreaText: String? = null,
    @field:Expose val screenResolutionText: String? = null,
    @field:Expose val sessionId: String? = null,
    @field:Expose val languageCode: String? = null,
)
