/*
 * Holds one policy badge that Gson fills from the JSON keys named in the annotations. It is
 * Parcelable so Android components can pass it between them, and every field may be null.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class PolicyBadge(
    @SerializedName("id")
    val id: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("pngIcon")
    val pngIcon: String?,
    @SerializedName("svgIcon")
    val svgIcon: String?,
) : Parcelable
