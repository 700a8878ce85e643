/*
 * Same shape as the miles model: a Gson wrapper for the brand entries under the JSON key "Values".
 */
package com.cynorix.mobile.android.booking.flightbooking.catalog.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CatalogBrandsByMoney (
    @Expose
    @SerializedName("Values") val values: List<Values>
)
