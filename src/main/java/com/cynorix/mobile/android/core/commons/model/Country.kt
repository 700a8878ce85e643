/*
 * Gson model for one country; countryCode reads alpha_two_code, countryThreeCode reads
 * alpha_three_code, phoneCode reads phone_code, and name keeps its key.
 */
package com.cynorix.mobile.android.core.commons.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Country(
    @Expose @SerializedName("alpha_three_code") val countryThreeCode: String,
    @Expose @SerializedName("alpha_two_code") val countryCode: String,
    @Expose val name: String,
    @Expose @SerializedName("phone_code") val phoneCode: String
)
