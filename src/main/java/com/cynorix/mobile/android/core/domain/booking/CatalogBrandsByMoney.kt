/*
 * Gson fills this from the JSON "Values" array, giving the brand entries for money fares.
 */
package com.cynorix.mobile.android.core.domain.booking

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class CatalogBrandsByMoney @JvmOverloads  constructor(
    @SerializedName("Values") @Expose val values: List<Values>
)
