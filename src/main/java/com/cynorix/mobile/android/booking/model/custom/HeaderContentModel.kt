package com.cynorix.mobile.android.booking.model.custom

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Represents the header content data for UI display.
 *
 * This data class encapsulates content details like a title,
 * a subtitle, and a flag for showing the compare trip button.
 */
@Parcelize
data class HeaderContentModel(
    val title: String? = null,
    val subTitle: String? = null,
    val showCompareTripButton: Boolean = false
) : Parcelable

/**
 * Builds the header content for the flight search checkout screen.
 *
 * @param title The title of the header, displayed prominently.
 * @param subTitle The subtitle providing additional context.
 * @param isTripComparable Whether the compare trip button is shown.
 * @return A HeaderContentModel instance containing the provided data.
 */
fun getFlightSearchCheckoutHeaderContent(
    title: String = "New Itinerary",
    subTitle: String = "Please review your flight",
    isTripComparable: Boolean = false
): HeaderContentModel {
    // Arguments are passed by position, and title and subTitle are both Strings, so reordering the
    // constructor's parameters would silently swap them. Both are always non-null here because the
    // defaults fill any omitted values.
    return HeaderContentModel(
        title,
        subTitle,
        isTripComparable
    )
}
