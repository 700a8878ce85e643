package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One bullet of a compare-experience modal. */
@Parcelize
data class Property(
    val displayDefault: String?,
    val footer: String?,
    val icons: String?,
    val id: String?,
    val text: String
) : Parcelable
