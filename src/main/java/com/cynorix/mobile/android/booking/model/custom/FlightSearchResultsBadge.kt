/*
 * Display data for one badge in the flight search results, made Parcelable through Parcelize. The
 * BadgeInfo constructor turns missing text into an empty string and wraps the trimmed background
 * colour in a one-item list.
 */
package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcelable
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.MobileBadgeIcon
import kotlinx.parcelize.Parcelize

@Parcelize
data class FlightSearchResultsBadge(
    val badgeText: String,
    val backgroundColors: List<String>? = null,
    val foregroundColor: String? = null,
    val mobileBadgeIcon: MobileBadgeIcon? = null,
    val badgeIndicator: String? = null
) : Parcelable {

    /**
     * Leaves foregroundColor null, and turns a missing indicator into an empty string rather than
     * null.
     */
    constructor(badgeInfo: BadgeInfo) : this(
        badgeText = badgeInfo.badgeText?.text ?: "",
        backgroundColors = badgeInfo.badgeBackgroundColor?.let {
            listOf(it.trim())
        },
        mobileBadgeIcon = badgeInfo.mobileBadgeIcon,
        badgeIndicator = badgeInfo.badgeIndicator ?: ""
    )
}
