/*
 * Describes one passenger category read from JSON, and PaxDefaults holds a list of these.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys: type comes from paxCode, desc from paxDesc, the age
 * fields from paxAgeShortDesc and paxAgeLongDesc, and maximumCount from maximumPaxCount. links
 * holds PassengerLink entries.
 */
@Keep
data class PassengerType(@SerializedName(value = "paxCode")
                         @Expose val type: String,
                         @SerializedName(value = "paxDesc")
                         @Expose val desc: String,
                         @SerializedName(value = "paxAgeShortDesc")
                         @Expose val ageRangeShortDesc: String,
                         @SerializedName(value = "paxAgeLongDesc")
                         @Expose val ageRangeLongDesc: String,
                         @SerializedName(value = "links")
                         @Expose val links: List<PassengerLink>,
                         @SerializedName(value = "defaultCount")
                         @Expose val defaultCount: Int,
                         @SerializedName(value = "maximumPaxCount")
                         @Expose val maximumCount: Int)
