/*
 * Identifies a passenger by name and reference ID, with the names read from the pnrFirstName and
 * pnrLastName JSON keys.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * All three properties are nullable, so an absent JSON key leaves that value null.
 */
@Keep
@Parcelize
data class EdocTransferModel(
    @Expose @SerializedName("pnrFirstName") val firstName: String?,
    @Expose @SerializedName("pnrLastName") val lastName: String?,
    @Expose val passengerReferenceId: Int?,
) : Parcelable
