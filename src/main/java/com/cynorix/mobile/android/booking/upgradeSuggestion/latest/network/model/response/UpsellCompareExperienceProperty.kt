package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One compared property of a brand. */
@Parcelize
data class UpsellCompareExperienceProperty(
    val color: String?,
    val displayDefault: String?,
    val footer: String?,
    val icons: String?,
    val id: String?,
    val text: String
) : Parcelable
