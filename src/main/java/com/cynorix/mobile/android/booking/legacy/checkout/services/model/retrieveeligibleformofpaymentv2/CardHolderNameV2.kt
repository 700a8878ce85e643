package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Name on a stored card in the retrieve-eligible-FOP v2 answer. */
@Keep
data class CardHolderNameV2(
    @Expose val firstName: String? = null,
    @Expose val lastName: String? = null
)
