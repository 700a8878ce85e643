/*
 * Holds one link of a passenger type: its rel, href and a description.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The description property is filled from the JSON key payload, not from a key named description.
 */
@Keep
data class PassengerLink(@Expose val rel: String,
                         @Expose val href: String,
                         @SerializedName(value = "payload")
                         @Expose
                         val description: String
)
