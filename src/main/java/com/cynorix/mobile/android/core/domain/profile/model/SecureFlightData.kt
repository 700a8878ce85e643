/*
 * Data block whose secure flight section maps to the JSON key secure_flight.
 */
package com.cynorix.mobile.android.core.domain.profile.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class SecureFlightData(
    @Expose
    @SerializedName("secure_flight")
    val secureFlight: SecureFlight
)
