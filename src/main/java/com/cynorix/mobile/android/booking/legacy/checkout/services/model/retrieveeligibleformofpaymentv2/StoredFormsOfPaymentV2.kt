package com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The stored cards of the retrieve-eligible-FOP v2 answer. */
@Keep
data class StoredFormsOfPaymentV2(
    @Expose val storedCards: List<StoredCardV2>? = null
)
