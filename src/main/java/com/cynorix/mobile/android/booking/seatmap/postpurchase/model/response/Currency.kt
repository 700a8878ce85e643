package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** An amount in a currency: the amount without its decimal point, the digits after it, and the text. */
@Keep
data class Currency(
    @Expose val amount: Int?,
    @Expose val currencyCode: String?,
    @Expose val decimalPrecision: Int?,
    @Expose val formattedCurrencyAmount: String?
)
