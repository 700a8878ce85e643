/*
 * Parcelable Gson model whose JSON keys differ from its property names: SerializedName maps
 * classOfServiceDesc and enciTermsAndConditionsDetails onto the properties below, and the details
 * may be null.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
@Parcelize
data class EdocTermsAndConditions (

    @Expose
    @SerializedName("classOfServiceDesc")
    val classOfServiceDescription: String,

    @Expose
    @SerializedName("enciTermsAndConditionsDetails")
    val edocTermsAndConditionsDetails: EdocTermsAndConditionsDetails?
) : Parcelable
