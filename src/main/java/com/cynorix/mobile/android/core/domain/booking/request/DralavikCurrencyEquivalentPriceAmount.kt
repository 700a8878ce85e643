/*
 * Pairs a Double amount with its currency code, read from JSON where the amount's key is
 * currencyAmt, and parcelable between Android components.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops the shrinker from renaming fields that Gson matches by name.
 */
@Keep
@Parcelize
data class DralavikCurrencyEquivalentPriceAmount(
    @SerializedName("currencyAmt")
    @Expose
    val currencyAmount: Double,
    @Expose
    val currencyCode: String
) : Parcelable
