package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A price in money and, where the seat can be bought with miles, in miles. */
@Keep
data class Price(
    @Expose val currencyEquivalentPrice: Currency?,
    @Expose val milesEquivalentPrice: Miles?
)
