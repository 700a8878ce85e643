/*
 * Holds a partner airline's logo URL, code and name. @SerializedName pins the JSON keys, and
 * @Parcelize generates the parcel code.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PartnerLogo(
    @Expose
    @SerializedName("mobilePartnerLogoUrl")
    val mobilePartnerLogoUrl: String?,
    @Expose
    @SerializedName("airlineCode")
    val airlineCode: String?,
    @Expose
    @SerializedName("airlineName")
    val airlineName: String?
) : Parcelable
