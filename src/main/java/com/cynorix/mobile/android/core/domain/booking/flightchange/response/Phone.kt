/*
 * Holds one phone number, read by Gson from the JSON key "phoneNum" and parcelled by code
 * @Parcelize generates.
 */
package com.cynorix.mobile.android.core.domain.booking.flightchange.response

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Phone(
    @Expose
    @SerializedName("phoneNum")
    val phoneNumber: String
) : Parcelable
