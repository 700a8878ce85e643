/*
 * Wraps the object read from the JSON key personal_data, one level below the response envelope.
 */
package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RetrievePersonalData(
    @Expose @SerializedName("personal_data") val personalData: PersonalData,
)
