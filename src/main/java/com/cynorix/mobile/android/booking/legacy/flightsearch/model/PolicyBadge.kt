package com.cynorix.mobile.android.booking.legacy.flightsearch.model

import android.os.Parcelable

import json.JsonField

import kotlinx.parcelize.Parcelize

/**
 * Every field is nullable, so readers must handle any of them being absent.
 */
@Parcelize
data class PolicyBadge(
    @JsonField("id")
    val id: String?,
    @JsonField("text")
    val text: String?,
    @JsonField("color")
    val color: String?,
    @JsonField("pngIcon")
    val pngIcon: String?,
    @JsonField("svgIcon")
    val svgIcon: String?,
) : Parcelable
