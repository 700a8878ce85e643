package com.cynorix.mobile.android.core.domain.checkout.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Answer to selecting a trip: the cart created for it and what checkout needs next.
 */
@Keep
data class TripSelectResponse(
    @field:Expose val amexCardApplicationStatus: String? = null,
    @field:Expose val cartId: String? = null,
    @field:Expose val cacheKey: String? = null,
    @field:Expose val linkList: List<TripSelectLink>? = null,
    @field:Expose val paymentReferenceId: String? = null,
    @field:Expose val businessBannerText: String? = null,
    @field:Expose val priceType: String? = null,
    @field:Expose val concurTripLinkUserId: String? = null,
)
