/*
 * Wraps one currency-equivalent price amount as a document total, read from the JSON key
 * currencyEquivalentPriceAmt.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Parcelize writes the nested amount through that type's own Parcelable implementation.
 */
@Keep
@Parcelize
data class DralavikDocumentTotalAmount(
    @Expose
    @SerializedName("currencyEquivalentPriceAmt")
    val currencyEquivalentPriceAmount: DralavikCurrencyEquivalentPriceAmount
) : Parcelable
