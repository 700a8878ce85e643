/*
 * Describes one phone entry; SerializedName maps the snake_case JSON keys to camelCase properties,
 * while e164 and extension keep matching names.
 */
package com.cynorix.mobile.android.core.domain.profile.model.personaldata

import androidx.annotation.Keep

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class Phone(
    @Expose @SerializedName("device_type") val deviceType: String,
    @Expose val e164: String,
    @Expose val extension: String,
    @Expose @SerializedName("phone_type") val phoneType: String,
    @Expose @SerializedName("primary_phone") val primaryPhone: Boolean,
)
