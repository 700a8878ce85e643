package com.cynorix.mobile.android.booking.legacy.checkout.services.model.companion

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The companion that a save wrote to the profile, named by its sequence number.
 */
@Keep
data class Companions(
    @Expose @SerializedName("sequence_number")
    val sequenceNumber: String?
)
