/*
 * Gson data class pairing an offer id with one of its offer item ids.
 */
package com.cynorix.mobile.android.core.domain.inflightmenu.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class OfferSupplier(
    @field:Expose val offerId: String,
    @field:Expose val offerItemId: String
)
